// Stand-in for Play services' BaseGmsClient under its shipped name: gets its remote service once connected.
package com.google.android.gms.common.internal;

import unnamed.CallbackHolder;

public abstract class a {
    public Object x;
    public CallbackHolder o;

    public abstract void g(Object accountAccessor, Object scopes);
}

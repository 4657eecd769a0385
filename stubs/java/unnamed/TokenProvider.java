// Stand-in for Firebase's instance-id component: hands out the installation token.
package unnamed;

import java.util.concurrent.Future;

public interface TokenProvider {
    Object lock = new Object();

    Future getToken();
}

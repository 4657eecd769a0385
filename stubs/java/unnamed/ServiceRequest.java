// Stand-in for Compose's UpdatableAnimationState.
package unnamed;

public final class ServiceRequest {
}

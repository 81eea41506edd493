// Stand-in for the PermissionsDispatcher 3 runtime (permissions.dispatcher): a pending request shown with a rationale.
package permissions.dispatcher;

public interface PermissionRequest {
    /** Goes on and asks the system for the permissions. */
    void proceed();

    /** Gives up the request. */
    void cancel();
}

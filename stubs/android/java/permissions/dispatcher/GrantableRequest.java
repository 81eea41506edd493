// Stand-in for the PermissionsDispatcher 3 runtime (permissions.dispatcher): a request that runs its call once granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}

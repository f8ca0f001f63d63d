package imaginary.threedcubewallpaper.permissions;

/**
 * Listener for permission requests.
 */
public interface PermissionRequest {

    /**
     * Continue with the permission request.
     */
    void proceed();

    /**
     * Cancel the permission request.
     */
    void cancel();
}

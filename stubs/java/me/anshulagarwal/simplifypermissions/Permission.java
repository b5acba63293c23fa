// Stand-in for the simplifypermissions library's Permission types (not served): a request's
// permissions, code and callback; nothing in the app sends the request.
package me.anshulagarwal.simplifypermissions;

public class Permission {
    public interface PermissionCallback {
        void onPermissionGranted(int permissionCode);

        void onPermissionDenied(int permissionCode);

        void onPermissionAccessRemoved(int permissionCode);
    }

    public static class PermissionBuilder {
        public PermissionBuilder(String[] permissions, int requestCode, PermissionCallback callback) {
        }
    }
}

/*
 * Lets a screen explain a permission request first and then finish it by calling proceed or cancel
 * on the request it receives.
 */
package core.support.permission;

/**
 * 需要向用户说明申请理由时回调，由 request 决定继续或放弃
 */
public interface PermissionRationaleListener {
    void onShowRationale(int requestCode, PermissionRationaleRequest request);
}

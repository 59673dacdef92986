/*
 * Holds one permission name: the Getui service prefix followed by this app's package.
 */
package cn.dordelio.assistant;

/**
*权限配置
*/
public final class PermissionConfig {
	public static final String getuiPermission = "getui.permission.GetuiServicecn.dordelio.assistant";
	public PermissionConfig() {
	}
}

/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package fentario.codeapps.com.pingiplocal;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String C2D_MESSAGE="fentario.codeapps.com.pingiplocal.permission.C2D_MESSAGE";
	}
}

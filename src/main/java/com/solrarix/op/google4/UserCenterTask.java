/*
 * Runnable that doUserCenter posts to the shared handler after 100 ms.
 */
package com.solrarix.op.google4;

final class UserCenterTask  implements Runnable{

	@Override
	public void run() {
	}

}

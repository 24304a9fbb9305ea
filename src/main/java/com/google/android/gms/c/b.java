/*
 * Binder interface whose four overloads named a read and write string and boolean values; each
 * call may throw RemoteException.
 */
package com.google.android.gms.c;

import android.os.IInterface;
import android.os.RemoteException;

public interface b extends IInterface {
  String a() throws RemoteException;

  String a(String key) throws RemoteException;

  void a(String key, boolean value) throws RemoteException;

  boolean a(boolean value) throws RemoteException;
}

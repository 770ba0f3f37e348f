/*
 * Defines a Binder remote interface for a sign-on service, with the marshalling code for both the
 * calling side and the serving side. A caller passes an IBinder to Stub.asInterface and gets back
 * either the local Stub implementation or a Proxy. Each Proxy method writes the interface token
 * and its arguments into a Parcel, sends them under a numbered transaction code, then reads any
 * exception and the result from the reply. On the serving side, a concrete Stub subclass
 * implements the methods; onTransact reads the same arguments in the same order, calls the method
 * and writes the result back. The transaction codes and the order of arguments in Proxy and
 * onTransact must stay in step, or a call reaches the wrong method or misreads its data.
 */
package com.lansabex.BizAppLauncher.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Every method declares RemoteException because a call through Proxy can fail in transport or
 * rethrow an exception raised by the service.
 */
public interface ISSOService extends IInterface {
	abstract boolean isSingleSignOn() throws RemoteException;
	abstract Map getUserInfo(List<String> keyList, String isSync) throws RemoteException;
	abstract void registerCallback(ISSOServiceCallback callback) throws RemoteException;
	abstract void unregisterCallback(ISSOServiceCallback callback) throws RemoteException;
	boolean checkLockPassword(String s) throws RemoteException;
	int checkLockTime() throws RemoteException;
	public List<String> getAccounts() throws RemoteException;
	Map getMobiledeskInfo(List<String> keyList, String isSync) throws RemoteException;
	String getAppId(String app) throws RemoteException;
	String getLauncherLog(String userId, String scheme) throws RemoteException;
	
	/**
	 * Base class for the serving implementation. Attaching DESCRIPTOR in the constructor lets
	 * asInterface hand this object straight to callers in the same process, with no Parcel
	 * marshalling.
	 */
	public static abstract class Stub extends Binder implements ISSOService {
		/**
		 * Every Proxy call writes this token first, and onTransact checks it with
		 * enforceInterface, so both sides must use the same string.
		 */
		private static final String DESCRIPTOR = "com.lansabex.BizAppLauncher.sso.ISSOService";

		// Identifies a particular transaction.
		static final int TRANSACTION_isSingleSignOn      = IBinder.FIRST_CALL_TRANSACTION;
		/**
		 * Codes run consecutively from FIRST_CALL_TRANSACTION; for example, getAppId is
		 * FIRST_CALL_TRANSACTION + 8. Both Stub and Proxy dispatch on these constants, so
		 * inserting or renumbering one shifts the meaning of every later code for a peer that uses
		 * the old numbers.
		 */
		static final int TRANSACTION_getUserInfo         = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_registerCallback    = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_unregisterCallback  = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_checkLockPassword   = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_checkLockTime       = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_getAccounts         = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_getMobiledeskInfo   = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_getAppId            = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_getLauncherLog      = IBinder.FIRST_CALL_TRANSACTION + 9;
		public Stub () { this.attachInterface (this, DESCRIPTOR); }
		// Cast an `IBinder` object into an `ISSOService`.
		public static ISSOService asInterface (IBinder obj) {
			// A null binder yields a null interface rather than a Proxy around null.
			if (obj == null) return null;
			IInterface iin = obj.queryLocalInterface (DESCRIPTOR);
			// queryLocalInterface finds the Stub only when obj lives in this process; otherwise
			// every call goes through a Proxy that marshals it.
			if ((iin != null) && (iin instanceof ISSOService))
				return (ISSOService) iin;
			else
				return new Proxy (obj);
		}
		// Return the current interface.
		public IBinder asBinder () { return this; }
		// Process transactions.
		public boolean onTransact (int code, Parcel data, Parcel reply,
								   int flags) throws android.os.RemoteException
		{
			// data and reply: Input and output data for RPC-invoked commands.
			switch (code)
			{
			// Answers the framework's descriptor query; no interface token is read for it.
			case INTERFACE_TRANSACTION:
				reply.writeString (DESCRIPTOR);
				return true;
			case TRANSACTION_isSingleSignOn:
				// Rejects a Parcel whose token differs from DESCRIPTOR before any argument is
				// read.
				data.enforceInterface (DESCRIPTOR);
				boolean isLogined = this.isSingleSignOn ();
				reply.writeNoException ();
				// Booleans travel as ints, 1 for true and 0 for false; Proxy reads any nonzero
				// value as true.
				reply.writeInt (isLogined ? 1 : 0);
				return true;
			case TRANSACTION_getUserInfo:
				data.enforceInterface (DESCRIPTOR);
				// The key list is read before the sync string because Proxy.getUserInfo writes
				// them in that order.
				List<String> keyList = data.createStringArrayList ();
				String isSync = data.readString();
				Map result   = this.getUserInfo (keyList, isSync);	
				reply.writeNoException ();
				reply.writeMap (result);
				return true;
			case TRANSACTION_registerCallback:
				data.enforceInterface (DESCRIPTOR);
				// The callback arrives as a binder and is wrapped again. From another process it
				// becomes a Proxy, so the registered object differs from the one the caller
				// passed; a null binder gives a null callback.
				ISSOServiceCallback cb = ISSOServiceCallback.Stub.asInterface (data.readStrongBinder ());
				this.registerCallback (cb);
				reply.writeNoException ();
				return true;
			case TRANSACTION_unregisterCallback:
				data.enforceInterface (DESCRIPTOR);
				// Reuses the cb variable declared in the registerCallback case, since all cases
				// share one switch scope.
				cb = ISSOServiceCallback.Stub.asInterface (data.readStrongBinder ());
				this.unregisterCallback (cb);
				reply.writeNoException ();
				return true;
			case TRANSACTION_checkLockPassword:
				data.enforceInterface (DESCRIPTOR);
				String lp = data.readString ();
				isLogined = this.checkLockPassword (lp);	
				reply.writeNoException ();
				reply.writeInt (isLogined ? 1 : 0);
				return true;				
			case TRANSACTION_checkLockTime:
				data.enforceInterface (DESCRIPTOR);
				int lockTime = this.checkLockTime ();
				reply.writeNoException ();
				reply.writeInt (lockTime);
				return true;
			case TRANSACTION_getAccounts:
				data.enforceInterface (DESCRIPTOR);
				List<String> result_account   = this.getAccounts ();	
				reply.writeNoException ();
				reply.writeStringList (result_account);
				return true;
			case TRANSACTION_getMobiledeskInfo:
				data.enforceInterface (DESCRIPTOR);
				// Same argument layout as getUserInfo: a string list first, then one string.
				List<String> keyListMobiledesk  = data.createStringArrayList ();
				String isSyncMobiledesk = data.readString();
				Map resultMobiledesk   = this.getMobiledeskInfo (keyListMobiledesk, isSyncMobiledesk);	
				reply.writeNoException ();
				reply.writeMap (resultMobiledesk);
				return true;
			case TRANSACTION_getAppId:
				data.enforceInterface (DESCRIPTOR);
				String appInfo = data.readString();
				String result_appId   = this.getAppId (appInfo  );	
				reply.writeNoException ();
				reply.writeString(result_appId);
				return true;
			case TRANSACTION_getLauncherLog:
				data.enforceInterface (DESCRIPTOR);
				// The first string is passed as userId and the second as scheme, matching the
				// order Proxy.getLauncherLog writes them.
				String arg0Log = data.readString();
				String arg1Log = data.readString();
				String resultLog = this.getLauncherLog(arg0Log, arg1Log);	
				reply.writeNoException ();
				reply.writeString(resultLog);
				return true;
			}
			
			// Codes not handled above go to Binder's default handling.
			return super.onTransact (code, data, reply, flags);
		}		
		/**
		 * Caller-side implementation that forwards each method to mRemote as a transaction.
		 */
		private static class Proxy implements ISSOService {
			private IBinder mRemote;
			Proxy (IBinder remote) { mRemote = remote; }
			public IBinder asBinder () { return mRemote; }
			public String getInterfaceDescriptor () { return DESCRIPTOR; }
			public boolean isSingleSignOn () throws RemoteException {
				// Both Parcels come from the pool and are recycled in finally, even when transact
				// or readException throws.
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				boolean isLogined;
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					// Flag 0 makes the call synchronous: transact returns once the reply Parcel
					// has been filled.
					mRemote.transact (Stub.TRANSACTION_isSingleSignOn, data, reply, 0);
					// readException rethrows an exception the service wrote in place of
					// writeNoException, so the result is read only from a normal reply.
					reply.readException ();					
					isLogined = ((reply.readInt () == 0) ? false : true);					
					return isLogined;
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}

			public boolean checkLockPassword (String lp) throws RemoteException {
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				boolean isCorrectPasscode;
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					data.writeString (lp);
					mRemote.transact (Stub.TRANSACTION_checkLockPassword, data, reply, 0);
					reply.readException ();					
					isCorrectPasscode = (reply.readInt () != 0);
					return isCorrectPasscode;
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}

			public  Map getUserInfo (List<String> keyList, String isSync) throws RemoteException {
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					// Write the list of keys to be returned.
					data.writeStringList (keyList);	
					data.writeString (isSync);
					mRemote.transact (Stub.TRANSACTION_getUserInfo, data, reply, 0);
					reply.readException ();
					// readHashMap rebuilds the map with this class's loader; the caller gets a raw
					// Map holding whatever key and value types the service wrote.
					return reply.readHashMap (getClass ().getClassLoader ());
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}
			public void registerCallback (ISSOServiceCallback cb) throws RemoteException {
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					// Write a reference to the callback object.
					data.writeStrongBinder ((cb != null) ? (cb.asBinder ()) : null);	
					mRemote.transact (Stub.TRANSACTION_registerCallback, data, reply, 0);
					reply.readException ();					
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}			
			public void unregisterCallback (ISSOServiceCallback cb) throws RemoteException {
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					data.writeStrongBinder ((cb != null) ? (cb.asBinder ()) : null);
					mRemote.transact (Stub.TRANSACTION_unregisterCallback, data, reply, 0);
					reply.readException ();					
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}
			public int checkLockTime () throws RemoteException {
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				int lTime;
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					mRemote.transact (Stub.TRANSACTION_checkLockTime, data, reply, 0);
					reply.readException ();
					lTime = reply.readInt();
					return lTime;
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}
			
			public List<String> getAccounts() throws RemoteException{
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				List<String> accountList;
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					mRemote.transact (Stub.TRANSACTION_getAccounts, data, reply, 0);
					reply.readException ();					
					// The list is rebuilt in the order the service wrote it.
					accountList = reply.createStringArrayList ();
					return accountList;
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}
			
			public  Map getMobiledeskInfo (List<String> keyList, String isSync) throws RemoteException {
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					// Write the list of keys to be returned.
					data.writeStringList (keyList);	
					data.writeString (isSync);
					mRemote.transact (Stub.TRANSACTION_getMobiledeskInfo, data, reply, 0);
					reply.readException ();
					return reply.readHashMap (getClass ().getClassLoader ());
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}
			
			public  String getAppId(String appInfo) throws RemoteException {
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				String appId;
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					data.writeString(appInfo);
					mRemote.transact (Stub.TRANSACTION_getAppId, data, reply, 0);
					reply.readException ();					
					appId = reply.readString();
					return appId;
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}
			
			/**
			 * s1 and s2 map to userId and scheme in that order.
			 */
			public  String getLauncherLog(String s1, String s2) throws RemoteException {
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();
				String resultLog;
				try {
					data.writeInterfaceToken (DESCRIPTOR);
					data.writeString(s1);
					data.writeString(s2);
					mRemote.transact (Stub.TRANSACTION_getLauncherLog, data, reply, 0);
					reply.readException ();					
					resultLog = reply.readString();
					return resultLog;
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}
		}
	}
	
}

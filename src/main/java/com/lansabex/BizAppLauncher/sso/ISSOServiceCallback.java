/*
 * Defines the Binder interface through which the sign-on service reports a state change to a
 * registered callback. A callback object extending Stub is passed to ISSOService.registerCallback,
 * and the service receives it wrapped by Stub.asInterface. When the service calls signStateChanged
 * on that wrapper, Proxy sends the int state under TRANSACTION_signStateChanged. The callback's
 * own Stub.onTransact then reads the state back and calls the implementation.
 */
package com.lansabex.BizAppLauncher.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISSOServiceCallback extends IInterface {
	public void signStateChanged (int state) throws RemoteException;

	public static abstract class Stub extends Binder implements
			ISSOServiceCallback {
		/**
		 * Must match the token both Proxy and onTransact use for this interface; it differs from
		 * ISSOService's descriptor, so a Parcel meant for one interface is rejected by the other.
		 */
		private static final String DESCRIPTOR = "com.lansabex.BizAppLauncher.sso.ISSOServiceCallback";

		// Identifies a particular transaction.
		static final int TRANSACTION_signStateChanged = IBinder.FIRST_CALL_TRANSACTION;

		public Stub ()
		{
			this.attachInterface (this, DESCRIPTOR);
		}

		// Cast an `IBinder` object into an `ISSOServiceCallback`.
		public static ISSOServiceCallback asInterface (IBinder obj)
		{
			if (obj == null) return null;

			IInterface iin = obj.queryLocalInterface (DESCRIPTOR);
			// Inside the process that created the callback, the original object is returned;
			// elsewhere a Proxy marshals the call.
			if ((iin != null) && (iin instanceof ISSOServiceCallback))
				return (ISSOServiceCallback) iin;
			else
				return new Proxy (obj);
		}

		// Return the current interface.
		public IBinder asBinder ()
		{
			return this;
		}

		// Process transactions.
		public boolean onTransact (int code, Parcel data, Parcel reply,
			int flags) throws android.os.RemoteException
		{
			// data and reply: Input and output data for RPC-invoked commands.
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString (DESCRIPTOR);
					return true;
				case TRANSACTION_signStateChanged:
					data.enforceInterface (DESCRIPTOR);
					int state = data.readInt ();
					this.signStateChanged (state);
					// writeNoException lets the caller's readException return normally.
					reply.writeNoException ();
					return true;
			}

			return super.onTransact (code, data, reply, flags);
		}

		private static class Proxy implements ISSOServiceCallback {
			private IBinder mRemote;

			Proxy (IBinder remote)
			{
				mRemote = remote;
			}

			public IBinder asBinder ()
			{
				return mRemote;
			}

			public String getInterfaceDescriptor ()
			{
				return DESCRIPTOR;
			}

			public void signStateChanged (int state) throws RemoteException
			{
				Parcel data  = Parcel.obtain ();
				Parcel reply = Parcel.obtain ();

				try {
					data.writeInterfaceToken (DESCRIPTOR);
					data.writeInt (state);
					// Flag 0 waits for the callback's process to finish handling the call before
					// returning.
					mRemote.transact (Stub.TRANSACTION_signStateChanged, data,
						reply, 0);
					reply.readException ();
				} finally {
					reply.recycle ();
					data.recycle ();
				}
			}
		}
	}
}

package com.android.vending.billing;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the store's in-app billing service (the store itself is not rebuilt): the two calls
 * Settings makes, Stub.asInterface, and StandInStore, a binder that answers unpaid.
 */
public interface IInAppBillingService extends IInterface
{
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService
	{
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		public static IInAppBillingService asInterface(IBinder obj)
		{
			return obj == null ? null : (IInAppBillingService) obj.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}
	}

	/**
	 * Answers BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE (3) until a test's own call to sell hands
	 * it a buy intent; nothing in the app or its start calls sell.
	 */
	class StandInStore extends Stub
	{
		private PendingIntent buyIntent;

		public void sell(PendingIntent buyIntent)
		{
			this.buyIntent = buyIntent;
		}

		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type)
		{
			return buyIntent == null ? 3 : 0;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", buyIntent == null ? 3 : 0);
			bundle.putParcelable("BUY_INTENT", buyIntent);
			return bundle;
		}
	}
}

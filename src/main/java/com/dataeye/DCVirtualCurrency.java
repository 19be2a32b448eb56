/*
 * Records a successful payment as a PaymentRecord, stamped with the current time, in AgendaStore
 * under the current account.
 */
package com.dataeye;

import com.dataeye.model.PaymentRecord;
import com.dataeye.store.AgendaStore;

public class DCVirtualCurrency
{
	public static void paymentSuccess(String orderId, String currencyType, double amount, String product, String note)
	{
		// Builds the same record with a null levelId.
		paymentSuccessInLevel(orderId, currencyType, amount, product, null, note);
	}
	
	public static void paymentSuccessInLevel(String orderId, String currencyType, double amount, String product,
			String levelId, String note)
	{
		PaymentRecord r = new PaymentRecord();
		r.orderId = orderId;
		r.currencyType = currencyType;
		r.amount = amount;
		r.product = product;
		r.levelId = levelId;
		r.note = note;
		r.time = System.currentTimeMillis();
		AgendaStore.getInstance().savePayment(DCAccount.currentAccountId(), r);
	}
}

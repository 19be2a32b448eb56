/*
 * Bridges an ActionScript call into DCAccount.login, taking the account id from the first argument
 * and the game server from the second.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.DCAccount;

public class DELoginWithGameServerFunction implements FREFunction {
	
	public DELoginWithGameServerFunction() {}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String accountId = null;
		String gameServer = null;
		
		// If a read throws, its stack trace is printed, and that field and any later one stay null
		// while login is still called below.
		try{
			accountId = args[0].getAsString();
			gameServer =  args[1].getAsString();
		}
		catch (IllegalStateException e1) {
			e1.printStackTrace();
		}
		catch (FRETypeMismatchException e2) {
			e2.printStackTrace();
		}
		catch (FREInvalidObjectException e3) {
			e3.printStackTrace();
		}
		catch (FREWrongThreadException e4) {
			e4.printStackTrace();
		}
		
		DCAccount.login(accountId, gameServer);
		// Returning null gives the ActionScript caller no result value.
		return null;
	}
}

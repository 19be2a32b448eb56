/*
 * Forwards an ActionScript call to DCCardsGame.play, reading item id, type and name as strings,
 * then stake, win and balance as numbers in that order, and returns null.
 */
package com.dataeye.flashair;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.dataeye.plugin.DCCardsGame;

/**
 * 他表示有一个能够被AS调用的方法
 */
public class DECardGamesPlayFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext pContext, FREObject[] pArgs)
	{
		long balance = 0;
		long win = 0;
		long stake = 0;
		String itemId = null;
		String itemType = null;
		String itemName =  null;
		try
		{
			itemId = pArgs[0].getAsString();
			itemType = pArgs[1].getAsString();
			itemName =  pArgs[2].getAsString();
			// Numbers arrive as doubles and the cast truncates toward zero, so a stake of 12.9
			// becomes 12.
			stake =(long)pArgs[3].getAsDouble();
			win =(long)pArgs[4].getAsDouble();
			balance =(long)pArgs[5].getAsDouble();
		}
		catch(IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch(FRETypeMismatchException e)
		{
			e.printStackTrace();
		}
		catch(FREInvalidObjectException e)
		{
			e.printStackTrace();
		}
		catch(FREWrongThreadException e)
		{
			e.printStackTrace();
		}
		// Runs even if a read above threw: any field not yet read keeps its initial null or 0.
		DCCardsGame.play(itemId,itemType,itemName,stake,win,balance);
		
		return null;
	}
	
}

/*
 * Bridges the native game code to Android services: the static onNative* methods are entry points
 * for the native side, most of them hop to the UI thread through RunFishRun2.activity, and many
 * report back through the native callBack* methods declared at the end. Screenshots take two
 * steps: onNativeGetScreenshotPath stores a free file name in sScreenshotPath, and
 * onNativeScreenshot later shares that file and registers it with the media store. Purchases share
 * the lazily created mHelper and the str_SKU field, and results flow from the listener fields to
 * callBackPurchase, where "nil" marks a failure. Play Games calls reuse RunFishRun2.apiClient,
 * building it on first use and connecting it whenever it is found disconnected.
 */
package cr.logics.runfishrun2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class crClass {
    /**
     * Created on the first onNativePurchase call and shared with the three listener fields below;
     * each listener treats a null value as disposed and reports a failure instead of continuing.
     */
    public static IabHelper mHelper;
    
    /**
     * Not assigned in this class; the ad methods call it inside try blocks, so a null here only
     * gets its exception printed and nothing is shown or reported.
     */
    public static RewardedVideoAd mRewardedVideoAd;
	public static InterstitialAd mInterstitialAd;
	
    /**
     * Holds the last id passed to onNativePurchase; the posted runnable and the setup listener
     * read it later, so a second call made before they run replaces the id they use.
     */
    static String str_SKU;
	/**
	 * Request code handed to launchPurchaseFlow, so the purchase flow's activity result can be
	 * told apart from the request codes 0 and 1 used for the Play Games screens.
	 */
	static final int RC_REQUEST = 10001;
    
    //InApp purshace
    static String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsCqv8kQ5vQ9shOP/uQXMPZx8v6oVuOWGBKp2jDuJyZ94g9LKQFfXWElthWUVNs7blXOIsS4mS8gLo1D3rBVIGhP5nQvBzLCHgYiLZUNHu9UGd6VDGKc6ebzTaziGkNP7qVIT9/Cs8t/hBw0yTIMl6Z9mZG2VdgHrGbEUM3ZPPvuEUX7YoAsh19pamxB9XtjHxF86IkK0Zn4NFTaEhQhfPWsOAJ6b3jStDA+fwFnY6kv8e8EnNQ9K9Ooqwcyl3XNJSXp89ATE2h/kC6OzrCrPeruEyjfs4YmKq6baQqZ8Gb/yWCQCZQ2Y8hXf3ag7acTbTsKnbtexQeSqLp59GNonMwIDAQAB";
    static String TAG = "IAP_TAG";
    /**
     * Developer payload string sent with every purchase flow.
     */
    static String payload = "cr_payload";
    /**
     * Written by onNativeGetScreenshotPath and read by onNativeScreenshot, so the path call must
     * come first; until then it is empty and the share step reports an error.
     */
    public static String sScreenshotPath = "";
    /**
     * Set to true right before the app gives focus to a permission dialog or an ad; nothing in
     * this class resets it.
     */
    public static boolean bIgnoreSplash = false;
    
    public crClass(){
    	
    }
    
    /**
     * Moves the task to the back and then kills its own process; the return of 0 is reached only
     * if one of those calls throws, because killing the own process ends it.
     */
    public static int exitGameError_CallJAVA(){
    	try {
			RunFishRun2.oThis.moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
		} catch (Exception e) {
		}
		
		return 0;
    }
    
    public static void onNativeScreenshot() {
		
		// Runs on the UI thread because it starts an activity and shows toasts.
		RunFishRun2.activity.runOnUiThread(new Runnable() {
			public void run() {
	    		
	    		// Only an existing file is shared and registered; a missing file gives an error
	    		// toast, and in both cases callBackScreenshot("done") is sent at the end.
	    		if(new File(sScreenshotPath).exists()){

	    			File targetFile = new File(sScreenshotPath);
	    	    	try {
						Intent targetShareIntent = new Intent();
						targetShareIntent.setAction(Intent.ACTION_SEND); 
						targetShareIntent.setType("image/jpeg");
						targetShareIntent.putExtra(Intent.EXTRA_SUBJECT, targetFile.getName());
				        targetShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + targetFile.getAbsolutePath()));
				        RunFishRun2.activity.startActivity(targetShareIntent);
			    	} catch (Exception e) {
			    		e.printStackTrace();
			    	}
	    	    	
	    	    	// The exception from starting the share activity is caught above, so this
	    	    	// success toast is shown even when that step failed.
	    	    	crClass.onToast("Successfully Saved", Toast.LENGTH_LONG);

	    	    	try {
	    				// will add new file to the media store, so it gets automaticly recognized and scanned by android

	    	    		ContentValues values = new ContentValues();	
	    		        // Inserts a media store row that points at the file path and uses the
	    		        // file's modified time as the date taken, so the gallery can list the
	    		        // image.
	    		        values.put(MediaStore.Images.Media.DATA, targetFile.getPath());
	    		        values.put(MediaStore.Images.Media.DATE_TAKEN, targetFile.lastModified());
	    		        RunFishRun2.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values); 		        
	    		        
	    		        //refresh galery
	    		        RunFishRun2.activity.getContentResolver().notifyChange(Uri.parse("file://" + targetFile.getPath()), null); 
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    			}

	    		}else{
					crClass.onToast("An error occurred", Toast.LENGTH_LONG);
	    		}
	    		
	    		crClass.callBackScreenshot("done");

			}
		});
	}
    
    /**
     * Without write permission it only requests it with request code 1 and sends no callback, so
     * native code has to call again once the permission is granted.
     */
    public static void onNativeGetScreenshotPath() {
    	
    	//check runtime permissions
		int permissionCheck = ContextCompat.checkSelfPermission(RunFishRun2.activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if(permissionCheck == PackageManager.PERMISSION_GRANTED){

    		String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
    		boolean bExist = true;
    		int nNumber = 1;
    		
	        if(extStorageDirectory != null){
    			// Probes numbered names from 1 upward and keeps the first one that is missing; if
    			// screenshot1 and screenshot2 exist, the loop stops at 3 and reports the
    			// screenshot3.jpg path.
    			do {
    				if(!new File(extStorageDirectory+"/Run Fish Run 2/Run_Fish_Run_2_screenshot"+nNumber+".jpg").exists()){
    					sScreenshotPath = extStorageDirectory+"/Run Fish Run 2/Run_Fish_Run_2_screenshot"+nNumber+".jpg";
    					bExist = false;
    				}
    				
    				// nNumber is also incremented on the matching pass, but the loop ends because
    				// bExist is now false, so sScreenshotPath keeps the number that matched.
    				nNumber++;
    			} while (bExist);	        
    			callBackScreenshotPath(sScreenshotPath);

        	}else{
        		// This path has no storage root in front of it, unlike the numbered paths above.
        		sScreenshotPath = "/Run Fish Run 2/Run_Fish_Run_2_screenshot.jpg";
        		callBackScreenshotPath(sScreenshotPath);

        	}
        	
		}else{
			// Set before the permission dialog takes focus away from the game.
			bIgnoreSplash = true;
			ActivityCompat.requestPermissions(RunFishRun2.activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);	
			
		}
	}
	
	/**
	 * Reports "true" at once when a rewarded ad is already loaded and then always requests another
	 * load; when none is loaded, no callback is sent from here.
	 */
	public static void onNativeGetWatchAd() {
		
		RunFishRun2.activity.runOnUiThread(new Runnable() {
			public void run() {
								
		        try {
		        	if(mRewardedVideoAd.isLoaded())
		        	{
		        		crClass.callBackAdWatchLoad("true");
		        	}
	    			
		            mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());

	    		} catch (Exception e) {
	    			e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Shows the rewarded ad only when one is loaded; otherwise nothing happens and no callback is
	 * sent from this method.
	 */
	public static void onNativeWatchAd() {
		
		RunFishRun2.activity.runOnUiThread(new Runnable() {
			public void run() {
								
		        try {
		        	if(mRewardedVideoAd.isLoaded())
		        	{
		        		bIgnoreSplash = true;
			            mRewardedVideoAd.show();
		        	}

	    		} catch (Exception e) {
	    			e.printStackTrace();
				}  
			}
		});
	}

	/**
	 * Shows the interstitial when it is ready and otherwise only starts loading one, so a first
	 * call may show nothing while a later call shows the loaded ad.
	 */
	public static void onNativeAd() {
		
		RunFishRun2.activity.runOnUiThread(new Runnable() {
			public void run() {
								
		        try {
                    if(mInterstitialAd.isLoaded())
                    {
                    	bIgnoreSplash = true;
                    	mInterstitialAd.show();
                    }
                    else{
                    	mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
		        	
	    			
	    		} catch (Exception e) {
	    			e.printStackTrace();
				}
			}
		});
	}
	
	public static void onNativeLoadLanguage() {
		
		RunFishRun2.activity.runOnUiThread(new Runnable() {
			public void run() {
								
		        try {

	    			Locale locale = Locale.getDefault();
	                String lang = locale.getLanguage();
	                
	                // Java's Locale reports Indonesian with the legacy code "in", which is why
	                // "in" is tested here; any language other than "in" or "ru" falls back to
	                // english.
	                if(lang.equals("in")) {
	                	crClass.callBackLoadLanguage("indonesian");
	                }else if(lang.equals("ru")) {
	                	crClass.callBackLoadLanguage("russian");
	                }else{
	                	crClass.callBackLoadLanguage("english");
	                }
	                
	    		} catch (Exception e) {
	    			e.printStackTrace();
				}  
			}
		});
	}
    
    public static void onNativeFbPage() {
		
		RunFishRun2.activity.runOnUiThread(new Runnable() {
			public void run() {
				 try {
					 // open in the Facebook app if installed, otherwise in the browser
					 final String pageid = "100000000000000";
				        final String urlFb = "fb://page/" + pageid;
				        final Intent intent = new Intent(Intent.ACTION_VIEW);
				        intent.setData(Uri.parse(urlFb));

				        List<ResolveInfo> list = RunFishRun2.activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				        if (list.size() == 0) {
				            intent.setData(Uri.parse("https://www.facebook.com/pages/Example-Studio/" + pageid));
				        }

				        RunFishRun2.activity.startActivity(intent);
				        
	    		} catch (Exception e) {
	    			e.printStackTrace();
				} 
			}
		});
	}
    
    public static void onNativeTwitterPage() {
		
		RunFishRun2.activity.runOnUiThread(new Runnable() {
			public void run() {
								
		        try {
		        	Intent inte = null;
		        	
		        	try {
		        		// getPackageInfo throws when the app is not installed, and the catch below
		        		// then switches to the web profile URL.
		        		RunFishRun2.activity.getPackageManager().getPackageInfo("com.twitter.android", 0);
		                inte = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1000000000"));
		                inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} catch (Exception e) {
				        inte = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_studio"));
					}
		        	
		        	RunFishRun2.activity.startActivity(inte);
	    			
	    		} catch (Exception e) {
	    			e.printStackTrace();
				} 
			}
		});
	}
    
	/**
	 * sAction "all" or "leaderboard" opens the leaderboard with request code 0, "achievements"
	 * opens achievements with request code 1, and any other value does nothing. Repeated calls
	 * advance step by step: the first builds the client without connecting, the second starts the
	 * connection, and a later call opens the screen once the connection is up.
	 */
	public static void onNativeGameCenter(final String sAction) {
	
	RunFishRun2.activity.runOnUiThread(new Runnable() {
		public void run() {
			
	        if(RunFishRun2.apiClient == null) {
	    		try {
	    			RunFishRun2.apiClient = new GoogleApiClient.Builder(RunFishRun2.activity)
	    				.addApi(Games.API)
	    				.addScope(Games.SCOPE_GAMES)
	    				.build();
	    		} catch (Exception e) {
	    			e.printStackTrace();
				} 				   			

	    	}else{
			//check is still signed in
	    		try {
	        		if(RunFishRun2.apiClient.isConnected()){

		        		if (sAction.equals("all") || sAction.equals("leaderboard"))
		        			RunFishRun2.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(RunFishRun2.apiClient, "CgkIldfGx9gSEAIQFA"), 0);
		        		else if(sAction.equals("achievements"))
		        			RunFishRun2.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(RunFishRun2.apiClient), 1);

	                }else if (RunFishRun2.apiClient != null){
	        			RunFishRun2.apiClient.connect();   
	                }
	        		
	    		} catch (Exception e) {
	    			e.printStackTrace();
				} 		
	        	
	        }			
		}
	});

    }
	
	
	/**
	 * Follows the same build, then connect, then show sequence as onNativeGameCenter, but opens
	 * only the achievements screen.
	 */
	public static void onNativeAchievements() {
	
		RunFishRun2.activity.runOnUiThread(new Runnable() {
		public void run() {
			
	        try {
	        	if(RunFishRun2.apiClient == null) {
	    				RunFishRun2.apiClient = new GoogleApiClient.Builder(RunFishRun2.activity)
		    				.addApi(Games.API)
		    				.addScope(Games.SCOPE_GAMES)
		    				.build();
	    		   			
		    	}else if (RunFishRun2.apiClient.isConnected()){
		    		RunFishRun2.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(RunFishRun2.apiClient), 1);
		        }else if (RunFishRun2.apiClient != null) {
		        	RunFishRun2.apiClient.connect();     	
		    	}
	        	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		});
	
	}
	
	/**
	 * Runs on the calling thread, not on the UI thread. A score is submitted only while connected;
	 * otherwise a connect is started and this score is not kept. A non-numeric sScore makes
	 * parseInt throw, and the exception is caught and printed.
	 */
	public static void onNativeGameCenterSubmitScore(final String sScore) {
		
			try {
				if(RunFishRun2.apiClient != null) {
		    		if (RunFishRun2.apiClient.isConnected()){
		    			int nScore = Integer.parseInt(sScore);
		    			Games.Leaderboards.submitScore(RunFishRun2.apiClient, "CgkIldfGx9gSEAIQFA", nScore);
		    		}else if (RunFishRun2.apiClient != null){
		    			RunFishRun2.apiClient.connect();   
		            }
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}

		/**
		 * Maps the ids "1" to "19" onto fixed achievement ids and unlocks the one matching sID
		 * while connected; when not connected it only starts a connect, and the unlock is not
		 * retried later.
		 */
		public static void onNativeGameCenterUnlockAchievement(final String sID) {
			
			try {
				if(RunFishRun2.apiClient != null) {
					String sid = "";

		    		if (RunFishRun2.apiClient.isConnected()){

		    			if(sID.equals("1"))
		    				sid = "CgkIldfGx9gSEAIQAQ";
		    			else if(sID.equals("2"))
		    				sid = "CgkIldfGx9gSEAIQAg";
		    			else if(sID.equals("3"))
		    				sid = "CgkIldfGx9gSEAIQAw";
		    			else if(sID.equals("4"))
		    				sid = "CgkIldfGx9gSEAIQBA";
		    			else if(sID.equals("5"))
		    				sid = "CgkIldfGx9gSEAIQBQ";
		    			else if(sID.equals("6"))
		    				sid = "CgkIldfGx9gSEAIQBg";
		    			else if(sID.equals("7"))
		    				sid = "CgkIldfGx9gSEAIQBw";
		    			else if(sID.equals("8"))
		    				sid = "CgkIldfGx9gSEAIQCA";
		    			else if(sID.equals("9"))
		    				sid = "CgkIldfGx9gSEAIQCQ";
		    			else if(sID.equals("10"))
		    				sid = "CgkIldfGx9gSEAIQCg";
		    			else if(sID.equals("11"))
		    				sid = "CgkIldfGx9gSEAIQCw";
		    			else if(sID.equals("12"))
		    				sid = "CgkIldfGx9gSEAIQDA";
		    			else if(sID.equals("13"))
		    				sid = "CgkIldfGx9gSEAIQDQ";
		    			else if(sID.equals("14"))
		    				sid = "CgkIldfGx9gSEAIQDg";
		    			else if(sID.equals("15"))
		    				sid = "CgkIldfGx9gSEAIQDw";
		    			else if(sID.equals("16"))
		    				sid = "CgkIldfGx9gSEAIQEA";
		    			else if(sID.equals("17"))
		    				sid = "CgkIldfGx9gSEAIQEQ";
		    			else if(sID.equals("18"))
		    				sid = "CgkIldfGx9gSEAIQEg";
		    			else if(sID.equals("19"))
		    				sid = "CgkIldfGx9gSEAIQEw";

		    			Games.Achievements.unlock(RunFishRun2.apiClient, sid);

		    		}else if (RunFishRun2.apiClient != null){
		    			RunFishRun2.apiClient.connect();   
		            }
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    
    /**
     * "restore_purchases" queries the inventory, and any other id launches a purchase flow for it.
     * On the first call mHelper is created and set up, and the query or flow starts from the setup
     * listener; later calls use the existing helper directly.
     */
    public static void onNativePurchase(String id) {
    	str_SKU = id;
    	
    	System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> IAP PURCHASE > " + id );
    	
    	RunFishRun2.activity.runOnUiThread(new Runnable() {
    		public void run() {
        		    			
    	        try {
        	
    	        	//restore
    	        	if(str_SKU.equals("restore_purchases")) {

    		        	if(mHelper == null){
    		        		
    		        		mHelper = new IabHelper(RunFishRun2.activity, base64EncodedPublicKey);
    		                mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
    		                    public void onIabSetupFinished(IabResult result) {
    		                        Log.d(TAG, "Setup finished.");

    		                        if (!result.isSuccess()) {
    		                            // Every failure in this flow goes through purshaceFailure,
    		                            // which also sends "nil" to the native side.
    		                            purshaceFailure("Problem setting up in-app billing: " + result);
    		                            return;
    		                        }
    		                        
    		                        // Have we been disposed of in the meantime? If so, quit.
    		                        if (mHelper == null){
    		                            purshaceFailure("Problem setting up in-app billing: null mHelper");	
    		                        	return;
    		                        }

    		                        Log.d(TAG, "Setup successful. Querying inventory.");
    		                        mHelper.queryInventoryAsync(mRestoreInventoryListener);
    		                        		                    	
    		                    }
    		                });
        	                
    		        	}else{
    		        		try {
        		                mHelper.queryInventoryAsync(mRestoreInventoryListener);
        		               
						} catch (Exception e) {
							purshaceFailure("Problem setting up in-app billing" );

    			            e.printStackTrace();
						}        		        			
    		        	}
    	        	
    	        }else{

    	        	if(mHelper == null){
    	        		
    	        		mHelper = new IabHelper(RunFishRun2.activity, base64EncodedPublicKey);
    	                mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
    	                    public void onIabSetupFinished(IabResult result) {
    	                        Log.d(TAG, "Setup finished.");

    	                        if (!result.isSuccess()) {
    	                            purshaceFailure("Problem setting up in-app billing: " + result);
    	                            return;
    	                        }
    	                        
    	                        // Have we been disposed of in the meantime? If so, quit.
    	                        if (mHelper == null){
    	                        	purshaceFailure("Problem setting up in-app billing: null mHelper");
    	                        	return;
    	                        
    	                        }

    	                        try {
        	                        Log.d(TAG, "Setup successful. Querying inventory.");
        	                        mHelper.launchPurchaseFlow(RunFishRun2.activity, str_SKU, RC_REQUEST,
 	                    	           mPurchaseFinishedListener, payload);      	                    	                    			
						       } catch (Exception e) {
					               purshaceFailure("Problem setting up in-app billing" );

					               e.printStackTrace();
					           }
    	                    }
    	                });
    	        		
    	        	}else{
    	        		try {
    		                mHelper.launchPurchaseFlow(RunFishRun2.activity, str_SKU, RC_REQUEST,
   	                    	           mPurchaseFinishedListener, payload);      	                    	                    	
    		            
					} catch (Exception e) {
						purshaceFailure("Problem setting up in-app billing" );

			            e.printStackTrace();
					}

    	        	}
    	        	
    	        }

			} catch (Exception e) {
				e.printStackTrace();
			}

			}
		});		

	    }
    
  //Toast func
    public static void onToast(final String sString, final int nLength) {
    	
    	RunFishRun2.activity.runOnUiThread(new Runnable() {
    		public void run() {
    			Toast.makeText(RunFishRun2.activity, sString, nLength).show();
    		}
    	});
    }

    //InApp Purchase
    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // SKUs containing "gems_" are consumed before they are reported, so they can be bought
        // again; any other SKU is reported right here. For example, "gems_100" goes through
        // consumeAsync and is reported by mConsumeFinishedListener, while "starter_pack" is
        // reported at once.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) {
            	purshaceFailure("null mHelper");
            	return;
            	
            }

            // A failed or cancelled flow reports only "Failure" to the user; the result details
            // appear only in the log line above.
            if (result.isFailure()) {
            	purshaceFailure("Failure");
                return;
            }

            Log.d(TAG, "Purchase successful.");

			// consumable items are reported once consumption finishes
			if (purchase.getSku().contains("gems_")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);

            }else{
                callBackPurchase(purchase.getSku());            	
            }

        }
    };

    // Listener that's called when we finish querying the items and subscriptions we own
    static IabHelper.QueryInventoryFinishedListener mRestoreInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Calls callBackPurchase once for each owned item in the fixed restore list, in list
        // order. Owned items outside the list are not reported, and nothing is sent when none of
        // them is owned.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            if (mHelper == null) {
            	purshaceFailure("null mHelper");
            	return; 
            	
            }

            if (result.isFailure()) {
            	purshaceFailure("Failed to query inventory: " + result);
                return;
            }
            
            Log.d(TAG, "Query inventory was successful.");
            Log.d(TAG, "Inventory_result." + result);
			Log.d(TAG, "Inventory_SKU = ." + str_SKU);

			String sRestoreItems[] = {"starter_pack_special_offer", "starter_pack", "special_pack_1", "special_pack_3", "special_pack_5", "special_pack_7", "special_pack_8"};

			boolean bHas = false;
			for (int i = 0; i < sRestoreItems.length; i++) {

				 bHas = inventory.getPurchase(sRestoreItems[i]) != null;
				 if(bHas)
					 callBackPurchase(sRestoreItems[i]);
			}

        }

    };

    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // On success the consumed SKU is reported the same way as a purchase that is not consumed,
        // so the native side sees one kind of result for both.
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            if (mHelper == null){
            	purshaceFailure("null mHelper");
            	return;
            	
            }

            if (result.isSuccess()) {
                callBackPurchase(purchase.getSku());
            }
            else {
            	purshaceFailure("An error occurred. Please Try again: " + result);
            }

            Log.d(TAG, "End consumption flow." + result);
        }
    };

	/**
	 * Sends "nil" to callBackPurchase as the failure marker after showing the message and logging
	 * it.
	 */
	static void purshaceFailure(String message) {
    	onToast(message, Toast.LENGTH_LONG);

        Log.d(TAG, "Showing alert dialog: " + message);
		callBackPurchase("nil");
    }

	/**
	 * Returns true only when there is an active network that reports itself as connected; with no
	 * active network it returns false.
	 */
	public static boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) RunFishRun2.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

    //	native C call back
	public static native void callBackAdShown(final String sValue);
    /**
     * These are implemented in native code, and the library that holds them must be loaded before
     * any of them is called, or the call throws UnsatisfiedLinkError.
     */
    public static native void callBackAdWatch(final String sValue);
    public static native void callBackAdWatchLoad(final String sValue);
    public static native void callBackLoadLanguage(final String sValue);
    public static native void callBackScreenshot(final String sValue);
    public static native void callBackScreenshotPath(final String sValue);
    public static native void callBackPurchase(final String sValue);
    public static native void callBackGameCenterLogin(final String sValue);
    
}

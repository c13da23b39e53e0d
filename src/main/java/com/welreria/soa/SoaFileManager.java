/*
 * Wraps a HIDL file-upload service. The constructor looks up the service, ties a death recipient
 * to it, hands it a callback stub and then tells the ServiceListener it is connected. Outgoing
 * requests go through thin wrappers that do nothing when no service is held and swallow
 * RemoteException, returning -1 or null for the synchronous ones. Incoming callbacks reach the
 * stub, which forwards each one to every FileUploadEventListener in a static list shared by all
 * instances. After the service dies or close() runs, the reference is cleared and every request
 * becomes a no-op.
 */
package com.welreria.soa;

import android.content.Context;
import android.os.IHwBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.maxus.hardware.mce.file.V1_0.FileCloudUploadReqNotify_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAgentCtrlReq_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAgentCtrlRes_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAgentSts_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAuthCtrl_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadAuthInfoNotify_Struct;
import vendor.maxus.hardware.mce.file.V1_0.FileUploadCheckRes_Struct;
import vendor.maxus.hardware.mce.file.V1_0.IhFileUploadService;
import vendor.maxus.hardware.mce.file.V1_0.IhFileUploadServiceListener;
import vendor.maxus.hardware.mce.file.V1_0.LogUploadCheckSts_Struct;
import vendor.maxus.hardware.mce.file.V1_0.LogUploadNotify_Struct;

/**
 * Client for the HIDL IhFileUploadService. It binds once in the constructor and reports itself to
 * the ServiceListener under id FILE, the same id used when the service dies.
 */
public class SoaFileManager implements SoaProfile {

   private final static String TAG = "SoaFileManager";
   private final static boolean DBG = true;

   /**
    * Null until the lookup succeeds, and null again after the service dies or close() runs. Every
    * request method checks it before calling out.
    */
   private IhFileUploadService mFileService = null;
   private Context mContext = null;
   private ServiceListener mServiceListener = null;

   /**
    * Static, so listeners registered through any instance receive callbacks from every instance's
    * stub and stay registered after close(). The copy-on-write list lets the stub iterate over a
    * snapshot while other threads register or unregister.
    */
   private static CopyOnWriteArrayList<FileUploadEventListener> mFileUploadEventListeners = new CopyOnWriteArrayList<>();
   /**
    * Guards only the check-then-add in register and the check-then-remove in unregister; the stub
    * reads the list without taking it.
    */
   private static Object mLock = new Object();

   /**
    * Binding happens synchronously here, so the calling thread blocks for the whole service
    * lookup. The death recipient and callback stub are field initializers, which Java runs before
    * this body, so both exist when bindSoaFileService uses them.
    */
   public SoaFileManager(Context context,ServiceListener listener) {
        if (DBG) Log.d(TAG, "construction");
        mContext = context;
        mServiceListener = listener;
        bindSoaFileService();
   }

    private void bindSoaFileService() {
        try {

            Log.e(TAG,"Before getservice.");
			// The true argument asks the lookup to wait for the service if it is not yet running.
			// If the lookup still fails, either exception leaves mFileService null.
			mFileService = IhFileUploadService.getService(true);
			Log.e(TAG,"After getservice.");
        } catch (RemoteException ex) {
            Log.e(TAG, "Bind File Service failed.");
        } catch (NoSuchElementException e) {
            Log.e(TAG, "Can not find proper Service");
        }

        // Without a service none of the later steps can run, and the ServiceListener is never told
        // about a connection.
        if (mFileService == null) {
            Log.e(TAG, "empty file Service.");
            return ;
        }

        try {
			// If linking fails, the method returns with mFileService set but with no death
			// recipient and no callback. onServiceConnected is not called in that case.
			mFileService.linkToDeath(mDeathRecipient, 0);
        } catch (RemoteException e) {
            Log.e(TAG, "FileService linkToDeath failed.");
            return;
        }

        if (mFileUploadServiceListener != null) {
           try {
              // Hands the stub to the service; without it none of the FileUploadEventListener
              // callbacks would fire. On failure the method returns before onServiceConnected.
              mFileService.setenv(mFileUploadServiceListener);
           } catch (RemoteException e) {
              Log.e(TAG, "Register FileService callback failed.");
              return;
           }
        }

        if(mServiceListener != null) {
           // Reached only when lookup, linkToDeath and setenv have all succeeded.
           mServiceListener.onServiceConnected(FILE, this);
        }
    }

    /**
     * Runs when the service process dies. It unlinks itself, drops the reference so later requests
     * return -1 or null, and reports FILE as disconnected. Nothing in this class looks the service
     * up again afterwards.
     */
    private IHwBinder.DeathRecipient mDeathRecipient = new IHwBinder.DeathRecipient() {
        @Override
        public void serviceDied(long cookie) {
            if (DBG) Log.d(TAG, "HIDL SoaFileService Died");
            try {
				// Unlinking from a dead binder may throw. Both exceptions are logged and ignored
				// so that the cleanup below still runs.
				mFileService.unlinkToDeath(mDeathRecipient);
			} catch (RemoteException e) {
				Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
			} catch (NoSuchElementException e) {
                Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
            }

            mFileService = null;

           if(mServiceListener != null) {
               mServiceListener.onServiceDisconnected(FILE);
           }

        }
    };

    /**
     * Unlinks before dropping the reference, so a later death of the service no longer reaches the
     * ServiceListener, which is also cleared. Event listeners in the static list are left in
     * place, and the stub is not withdrawn from the service.
     */
    public void close() {
       if(mFileService !=null) {
          try {
			mFileService.unlinkToDeath(mDeathRecipient);
		  } catch (RemoteException e) {
            Log.i(TAG, "RemoteException : unable to unlink DeathRecipient");
		  } catch (NoSuchElementException e) {
            Log.i(TAG, "NoSuchElementException : DeathRecipient has not been registered");
          }
          mFileService = null;
       }
       mServiceListener = null;
   }

   /**
    * Every method has an empty default, so a listener overrides only the events it needs. Byte and
    * String arguments are passed through exactly as the service sent them.
    */
   public interface FileUploadEventListener{
       default void onFileUploadAuthInfo(FileUploadAuthInfoNotify_Struct info){}
       default void onFileUploadAgentStatus(FileUploadAgentSts_Struct status){}
       default void onFileCloudUploadRequest(FileCloudUploadReqNotify_Struct request){}
       default void onLogFileUploadRequest(LogUploadNotify_Struct request){}
       default void onFileUploadAuthCtrlResponse(byte response){}
       default void onFileUploadAgentCtrlResponse(FileUploadAgentCtrlRes_Struct response){}
       default void onFileUploadCheckResult(byte result){}
       default void onLogFileUploadCheckResult(byte result){}
       default void onSerialNumberCtrl(String result){}
   }

   /**
    * Each callback walks the static listener list, logs each listener, and forwards its argument
    * unchanged to the matching listener method. Calls arrive on whatever thread the HIDL runtime
    * delivers them on, not necessarily the main thread. An exception thrown by one listener stops
    * delivery to the listeners after it.
    */
   private IhFileUploadServiceListener mFileUploadServiceListener = new IhFileUploadServiceListener.Stub(){
            @Override
			public void onFileUploadAuthInfoNotify(FileUploadAuthInfoNotify_Struct info) {
				for (FileUploadEventListener l : mFileUploadEventListeners) {
                    Log.d(TAG,"onFileUploadAuthInfoNotify : " + l );
                    l.onFileUploadAuthInfo(info);
                }
			}

			@Override
			public void onFileUploadAgentSts(FileUploadAgentSts_Struct status) {
				for (FileUploadEventListener l : mFileUploadEventListeners) {
                    Log.d(TAG,"onFileUploadAgentSts : " + l );
                    l.onFileUploadAgentStatus(status);
                }
			}

			@Override
			public void onFileCloudUploadReqNotify(FileCloudUploadReqNotify_Struct res) {
				for (FileUploadEventListener l : mFileUploadEventListeners) {
                    Log.d(TAG,"onFileCloudUploadReqNotify : " + l );
                    l.onFileCloudUploadRequest(res);
                }
			}

			@Override
			public void onLogFileUploadReqNotify(LogUploadNotify_Struct res) {
				for (FileUploadEventListener l : mFileUploadEventListeners) {
                    Log.d(TAG,"onLogFileUploadReqNotify : " + l);
                    l.onLogFileUploadRequest(res);
                }
			}

			@Override
			public void FileUploadAuthCtrlCallBack(byte controlResponse) {
				for (FileUploadEventListener l : mFileUploadEventListeners) {
                    Log.d(TAG,"FileUploadAuthCtrlCallBack : " + l);
                    l.onFileUploadAuthCtrlResponse(controlResponse);
                }
			}

			@Override
			public void FileUploadAgentCtrlCallBack(FileUploadAgentCtrlRes_Struct controlResponse) {
				for (FileUploadEventListener l : mFileUploadEventListeners) {
                    Log.d(TAG,"FileUploadAgentCtrlCallBack : " + l);
                    l.onFileUploadAgentCtrlResponse(controlResponse);
                }
			}

			@Override
			public void FileUploadCheckResCallBack(byte result) {
				for (FileUploadEventListener l : mFileUploadEventListeners) {
                    Log.d(TAG,"FileUploadCheckResCallBack : " + l);
                    l.onFileUploadCheckResult(result);
                }
			}

			@Override
            public void LogFileUploadCheckResCallBack(byte res) {
                for (FileUploadEventListener l : mFileUploadEventListeners) {
                    Log.d(TAG,"LogFileUploadCheckResCallBack : " + l);
                    l.onLogFileUploadCheckResult(res);
                }
            }

            @Override
            public void SerialNumberCtrlCallBack(String res) {
                for (FileUploadEventListener l : mFileUploadEventListeners) {
                    Log.d(TAG,"SerialNumberCtrlCallBack : " + l);
                    l.onSerialNumberCtrl(res);
                }
            }
   };



   /**
    * Adding the same listener twice has no effect. Because contains and add run together under
    * mLock, two threads cannot both pass the check.
    */
   public void registerFileEventListener(FileUploadEventListener fileUploadListener){
        Log.d(TAG,"registerFileEventListener");
        if(mFileUploadEventListeners == null){
           mFileUploadEventListeners = new CopyOnWriteArrayList<>();
        }

        synchronized (mLock) {
            if(!mFileUploadEventListeners.contains(fileUploadListener)){
               mFileUploadEventListeners.add(fileUploadListener);
            }
        }
        // Prints the whole list through its toString, with one entry per registered listener.
        Log.d(TAG,"registerFileEventListener  -----end----- mFileUploadEventListeners:"+mFileUploadEventListeners+"----mFileUploadEventListeners_size:"+mFileUploadEventListeners.size());
   }

   /**
    * Removing a listener that was never registered does nothing. Matching uses equals, as contains
    * and remove do.
    */
   public void unRegisterFileEventListener(FileUploadEventListener fileUploadListener){
        Log.d(TAG,"unRegisterFileEventListener");
        if(mFileUploadEventListeners == null){
           return;
        }

        synchronized (mLock) {
            if(mFileUploadEventListeners.contains(fileUploadListener)){
               mFileUploadEventListeners.remove(fileUploadListener);
            }
        }
   }


    /**
     * Blocks on the service call and returns its byte reply. -1 comes back both when no service is
     * held and when the call throws, so callers cannot tell those cases apart from a service reply
     * of -1.
     */
    public byte FileUploadAuthCtrl(FileUploadAuthCtrl_Struct request) {
        Log.d(TAG, "FileUploadAuthCtrl");
        byte result = -1;
        if(mFileService!=null){
			try {
			   result = mFileService.FileUploadAuthCtrl(request);
			} catch (RemoteException e) {
			   Log.i(TAG,"RemoteException : "+e);
			}
		}
		return result;
    }

    /**
     * Returns the service's response struct, or null when no service is held or the call throws.
     */
    public FileUploadAgentCtrlRes_Struct FileUploadAgentCtrl(FileUploadAgentCtrlReq_Struct request) {
        Log.d(TAG, "FileUploadAgentCtrl");
        FileUploadAgentCtrlRes_Struct result = null;
        if(mFileService!=null){
			try {
			   result = mFileService.FileUploadAgentCtrl(request);
			} catch (RemoteException e) {
			   Log.i(TAG,"RemoteException : "+e);
			}
		}
		return result;
    }

    /**
     * Follows the same -1 convention as FileUploadAuthCtrl: no service and RemoteException both
     * give -1.
     */
    public byte FileUploadCheckRes(FileUploadCheckRes_Struct req) {
        Log.d(TAG, "FileUploadCheckRes");
        byte result = -1;
        if(mFileService!=null){
			try {
               result = mFileService.FileUploadCheckRes(req);
            } catch (RemoteException e) {
               Log.i(TAG,"RemoteException : "+e);
            }
        }
        return result;
    }

    /**
     * Returns -1 when no service is held or the call throws; otherwise it returns the service's
     * byte unchanged.
     */
    public byte LogFileUploadCheckRes(LogUploadCheckSts_Struct req) {
        Log.d(TAG, "LogFileUploadCheckRes");
        byte result = -1;
        if(mFileService!=null){
			try {
               result = mFileService.LogFileUploadCheckRes(req);
            } catch (RemoteException e) {
               Log.i(TAG,"RemoteException : "+e);
            }
        }
        return result;
    }

    /**
     * Returns null when no service is held or the call throws, which matches a service reply of
     * null.
     */
    public String SerialNumberCtrl() {
        Log.d(TAG, "SerialNumberCtrl");
        String result = null;
        if(mFileService!=null){
			try {
               result = mFileService.SerialNumberCtrl();
            } catch (RemoteException e) {
               Log.i(TAG,"RemoteException : "+e);
            }
        }
        return result;
    }

    /**
     * Returns nothing. A missing service or a RemoteException is only logged, so the caller gets
     * no sign of failure.
     */
    public void FileUploadAuthCtrlAsync(FileUploadAuthCtrl_Struct request) {
        Log.d(TAG, "FileUploadAuthCtrlAsync");
        if(mFileService!=null){
		   try {
               mFileService.FileUploadAuthCtrlAsync(request);
			} catch (RemoteException e) {
               Log.i(TAG,"RemoteException : "+e);
			}
		}
    }

    /**
     * Like FileUploadAuthCtrlAsync, this returns nothing, and any failure is only logged.
     */
    public void FileUploadAgentCtrlAsync(FileUploadAgentCtrlReq_Struct request)  {
        Log.d(TAG, "FileUploadAgentCtrlAsync");
        if(mFileService!=null){
			   try {
                  mFileService.FileUploadAgentCtrlAsync(request);
               } catch (RemoteException e) {
                  Log.i(TAG,"RemoteException : "+e);
               }
        }
    }

    /**
     * Returns nothing. It is silently skipped when no service is held.
     */
    public void FileUploadCheckResAsync(FileUploadCheckRes_Struct req) {
        Log.d(TAG, "FileUploadCheckResAsync");
        if(mFileService!=null){
			   try {
                  mFileService.FileUploadCheckResAsync(req);
               } catch (RemoteException e) {
                  Log.i(TAG,"RemoteException : "+e);
               }
          }
    }

    /**
     * Returns nothing. It is silently skipped when no service is held.
     */
    public void LogFileUploadCheckResAsync(LogUploadCheckSts_Struct req) {
        Log.d(TAG, "LogFileUploadCheckResAsync");
        if(mFileService!=null){
			   try {
                  mFileService.LogFileUploadCheckResAsync(req);
               } catch (RemoteException e) {
                  Log.i(TAG,"RemoteException : "+e);
               }
          }
    }

    /**
     * Returns nothing. It is silently skipped when no service is held.
     */
    public void SerialNumberCtrlAsync() {
        Log.d(TAG, "SerialNumberCtrlAsync");
        if(mFileService!=null){
			   try {
                  mFileService.SerialNumberCtrlAsync();
               } catch (RemoteException e) {
                  Log.i(TAG,"RemoteException : "+e);
               }
          }
    }

    /**
     * Passes the event number straight to the service; no check is made on its value here.
     */
    public void listen(int eventname) {
        Log.d(TAG, "listen");
        if(mFileService!=null){
			   try {
                  mFileService.listen(eventname);
               } catch (RemoteException e) {
                  Log.i(TAG,"RemoteException : "+e);
               }
          }
    }

    /**
     * Counterpart of listen, taking the same event number. It does nothing when no service is
     * held.
     */
    public void unlisten(int eventname) {
        Log.d(TAG, "unlisten");
        if(mFileService!=null){
			   try {
                  mFileService.unlisten(eventname);
               } catch (RemoteException e) {
                  Log.i(TAG,"RemoteException : "+e);
               }
          }
    }

}

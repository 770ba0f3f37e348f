/*
 * Downloads a list of TimedEntry files one at a time into a download folder on external storage,
 * and reports progress, completion and errors to a DownloadListener. startDownload resets the
 * index and starts a DownloadThread. That thread checks storage state and free space for the
 * current item, then either skips the item if its file already exists or runs a DownloadTask that
 * fetches it over HTTP. After each item, the thread or the task starts a new DownloadThread for
 * the next index until the list ends. Storage failures are posted to errorHandler as message codes
 * that it maps to listener error codes, and completion is posted to completeHandler.
 */
package net.garvotro.mobile.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.util.AppLog;

public class FileDownloader {

	/**
	 * Computed once when the class loads and shared by every instance.
	 */
	private static final String storageRoot = Environment.getExternalStorageDirectory().getPath();
	private static final String downloadDir = storageRoot + "/download/";
	
	private DownloadListener listener;
	private List<TimedEntry> downloadItems;
	Context context;
	
	/**
	 * Replaced with a fresh thread for each item, so it only ever holds the most recent one.
	 */
	Thread downloadThread;
	/**
	 * Assigned only by isFileDownloaded and getDownloadFile. DownloadThread.run calls
	 * isFileDownloaded before starting DownloadTask, and that call is what gives doInBackground
	 * and isInsideDownloadFolder a non-null folder.
	 */
	private File downloadFolder;
	/**
	 * Read from SessionManager at construction and sent as the Cookie header on every request.
	 */
	String cookie = "";
	private final String authToken;
	/**
	 * Request path prefix; the current item's getValue result is appended as the fileUuid query
	 * value.
	 */
	private String fileUrlPath = "/cmm/eco/fil/File/file.mob?fileUuid=";
	private TimedEntry currentItem;
	/**
	 * Checked between reads in doInBackground. It is also set when closing a stream fails, which
	 * turns a finished download into error 101.
	 */
	private boolean cancelled = false;
	/**
	 * Index into downloadItems of the item being processed; startDownload resets it to zero, and
	 * run and onPostExecute advance it.
	 */
	private int currentIndex = 0; 
	
	/**
	 * Session cookie and id token are captured once here, so later session changes do not reach
	 * this downloader.
	 */
	public FileDownloader(Context context) {
		this.context = context;
		SessionManager session = SessionManager.getInstance(this.context);
		cookie = session.getSession();
		authToken = session.getIdToken();
	}
	private boolean isSdcardMounted() {
		
		String state = Environment.getExternalStorageState();

		if(Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Only free blocks times block size is compared; the available and total sizes are just
	 * logged. For example, a 10 MB file (10,485,760 bytes) needs at least 15,728,640 free bytes
	 * because of the 5 MB reserve.
	 */
	private boolean hasEnoughSpace(long fileSize) {
		
		File sdcardDir = Environment.getExternalStorageDirectory();

		StatFs stat = new StatFs(sdcardDir.getPath());

		long blockSize = stat.getBlockSizeLong();
		long fileAvailable = stat.getAvailableBlocksLong();
		long freeAvailable = stat.getFreeBlocksLong();
		long totalAvailable = stat.getBlockCountLong();

		fileAvailable *= blockSize;
		freeAvailable *= blockSize;
		totalAvailable *= blockSize;

		AppLog.logErrorMessage(this.getClass().getSimpleName(),
				"checkSdcardMemorySize" +
				" fileSize=" + Formatter.formatFileSize(context, fileAvailable) +
					", maxSize=" + Formatter.formatFileSize(context, totalAvailable) +
					", freeSize=" + Formatter.formatFileSize(context, freeAvailable));
		
		// keep 5 MB free beyond the file itself
		if(freeAvailable < (fileSize + (5*1024*1024))) {
            return false;
		}
		return true;

	}
	
	public void setDownloadItems(List<TimedEntry> itemList) {
		this.downloadItems = itemList;
	}
	
	/**
	 * setDownloadItems must be called first, because run reads downloadItems.get(currentIndex)
	 * with no checks and a null or empty list throws on the new thread.
	 */
	public void startDownload(DownloadListener listener) {
		this.listener = listener;
		currentIndex = 0;
		cancelled = false;
		downloadThread = new FileDownloader.DownloadThread();
		downloadThread.start();
	}
	
	/**
	 * Also assigns downloadFolder and creates it with a single mkdir if it is missing, which the
	 * later download step depends on.
	 */
	public boolean isFileDownloaded(String fileName) {
		
		downloadFolder = new File(downloadDir);
		
		boolean isDownloaded = false;
		File file = new File(downloadFolder, fileName);

		if(!downloadFolder.exists()) {
			downloadFolder.mkdir();
		}
		AppLog.logErrorMessage(this.getClass().getSimpleName(), "checkFileDownload :::::::::::::: path=" + file.getPath());
		if(file.exists()) {
			isDownloaded = true;
		}
		
		return isDownloaded;
	}
	
	/**
	 * Canonical paths resolve ".." segments and links, so a name like "../x" lands outside and
	 * fails. The trailing separator stops a sibling folder whose name merely starts with
	 * "download" from matching.
	 */
	private boolean isInsideDownloadFolder(File file) throws IOException {
		String base = downloadFolder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
	
	public File getDownloadFile(String fileName) {
		
		downloadFolder = new File(downloadDir);
		
		File file = new File(downloadFolder, fileName);

		if(!downloadFolder.exists()) {
			downloadFolder.mkdir();
		}
		
		return file;
	}
	
	class DownloadThread extends Thread {
		
		@Override
		public void run() {
			
			currentItem = downloadItems.get(currentIndex);
			
			if(!isSdcardMounted()) {
				errorHandler.sendEmptyMessage(1003);
				return;
			}

			// The item's getTimestamp value serves as its byte size here and as the progress total
			// in doInBackground.
			if(!hasEnoughSpace(currentItem.getTimestamp())) {
				errorHandler.sendEmptyMessage(1004);
				return;
			}
			
			if(isFileDownloaded(currentItem.getName())) {
				
				// Advances only while a later item exists. With 3 items at index 1, 2 > 1 moves to
				// index 2; at index 2, 2 > 2 fails and the run ends.
				if(downloadItems.size() > 1 && ((downloadItems.size() - 1) > currentIndex)) {
					
					currentIndex++;
					AppLog.logErrorMessage(this.getClass().getSimpleName(),"DownloadThread :::::::::::::::::: mDownloadIdx=" + currentIndex);
					downloadThread = new FileDownloader.DownloadThread();
					downloadThread.start();
					
				} else {
					
					// At the last index, a multi-item list ends in completion even if its last
					// file already existed. A single already-present file is reported as error 204
					// through message 1005.
					if(downloadItems.size() > 1) {
						completeHandler.sendEmptyMessage(1001);
					} else {
						errorHandler.sendEmptyMessage(1005);
					}
				}

			} else {
				
				// The task handles this item; its onPostExecute advances the index or reports
				// completion or an error.
				new DownloadTask().execute();
			}
		}
	}
	
	class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
		
		private HttpURLConnection openConnection(URL url) throws IOException {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("Cache-Control", "no-cache");
			connection.addRequestProperty("Cookie", cookie);
			connection.setDefaultUseCaches(false);
			connection.setUseCaches(false);
			return connection;
		}
		
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;

            HttpURLConnection urlConnection = null;
            InputStream inputstream = null;
            OutputStream output = null;

            String fileName = currentItem.getName();
            long fileSize = currentItem.getTimestamp();
            String serverPath = fileUrlPath+currentItem.getValue();

            try {
                URL url = new URL(ServerConfig.getFrtUrl() + serverPath);
                urlConnection = openConnection(url);

                // On a non-200 reply, a fresh connection with the same headers plus the
                // Edt-Id-Token header is tried once; a second non-200 gives false, which is
                // reported as 201.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    urlConnection = openConnection(url);
                    urlConnection.setRequestProperty("Edt-Id-Token", authToken);
                    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return false;
                    }
                }
                long total = fileSize;
                inputstream = urlConnection.getInputStream();

                File file = new File(downloadFolder, fileName);
                // Names that resolve outside the download folder are refused before any file is
                // created.
                if (!isInsideDownloadFolder(file)) {
                    return false;
                }
                output = new FileOutputStream(file);

                // Each 100-byte chunk is flushed right after it is written, so a cancel leaves at
                // most the bytes already read on disk before deletion.
                byte data[] = new byte[100];
                int totalRead = 0;
                int lastPercent = 0;
                {
                    int count = inputstream.read(data);
                    while (count != -1) {
                        if (!cancelled) {
                            output.write(data, 0, count);
                            output.flush();

                            totalRead += count;
                            // Progress is published only when the whole percent rises. With a
                            // total of 2,000 bytes, the first 100 bytes give 5.0, so 5 is sent and
                            // then nothing more until 6.
                            double percent = ((double) totalRead / total) * 100;
                            if ((int) percent > lastPercent) {
                                lastPercent = (int) percent;
                                publishProgress(lastPercent);
                            }

                            count = inputstream.read(data);
                        } else {
                            // A cancel removes the partial file and leaves the loop; result still
                            // becomes true, but the final return yields false because cancelled is
                            // set.
                            if (file.exists()) {
                                file.delete();
                            }
                            AppLog.logErrorMessage(this.getClass().getSimpleName(),
                                    "BookDown ContentDownAsync isAsynCancle=" + cancelled);
                            break;
                        }
                    }

                    result = true;
                }
            } catch (IOException e) {
                // The partial file is deleted only if the output stream was opened; result stays
                // false, so the item is reported as 201 unless cancelled was set.
                if (output != null) {
                    new File(downloadFolder, fileName).delete();
                }
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (inputstream != null) {
                    try {
                        inputstream.close();
                    } catch (IOException e) {
                        cancelled = true;
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        cancelled = true;
                    }
                }
            }
            // Both a mid-stream cancel and a failed close make an otherwise complete download
            // count as failed.
            return result && !cancelled;
        }
		
		@Override
		protected void onPostExecute(Boolean result) {
			
			if(result) {
				
				// Uses the same next-index test as run; when none is left, completion is sent even
				// for a single-item list.
				if(downloadItems.size() > 1 && ((downloadItems.size() - 1) > currentIndex)) {
					currentIndex++;
					downloadThread = new FileDownloader.DownloadThread();
					downloadThread.start();
				} else {
					completeHandler.sendEmptyMessage(1001);
				}
				
			} else {
				
				// Failures are reported as 101 when cancelled and 201 otherwise; no further items
				// are started after a failure.
				if(cancelled == true) {
					
					if(listener != null) {	
						listener.onError(101);
					}

				} else {

					if(listener != null) {	
						listener.onError(201);
					}

				}
			}
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
			if(listener != null) {
				listener.onProgress(values[0]);
			}
		}
	}
	
	public interface DownloadListener {
		
		public void onComplete();
		public void onProgress(int progress);
		public void onError(int errorCode);
	}
	
	/**
	 * Created during construction, so it delivers on the looper of the thread that built the
	 * FileDownloader. It maps 1003 to 202 (storage not mounted), 1004 to 203 (too little space),
	 * 1005 to 204 (single item already present), and any other code to 0.
	 */
	final Handler errorHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			int errorCode = 0;
			
			if(msg.what == 1003) {
				
				errorCode = 202;
			} else if(msg.what == 1004) {
				
				errorCode = 203;
			} else if(msg.what == 1005) {
				
				errorCode = 204;
			}
			
			if(listener != null) {
				listener.onError(errorCode);
			}
		}
	};
	
	final Handler completeHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			if(listener != null) {
				listener.onComplete();
			}
		}
	};
}

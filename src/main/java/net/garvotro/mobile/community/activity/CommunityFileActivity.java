/*
 * Lists the files passed in through the intent and lets the user download one by tapping its row,
 * or all of them through a menu item. A tap wraps that single file in a TimedEntry and hands it to
 * the shared FileDownloader. The menu action runs FileDownloadTask, which builds entries for the
 * whole list and then starts the same downloader. Both paths show a loading dialog first and
 * dismiss it in the listener's onComplete or onError. Most of those callbacks then refresh the
 * adapter, whose row icons come from the downloader's isFileDownloaded. fileList is filled once in
 * onCreate and then read by the adapter, the menu and both download paths.
 */
package net.garvotro.mobile.community.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotro.cmm.eco.fil.mvo.FileMvo;
import com.scic3.ciw.sess.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.DisplayUtil;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.common.FileDownloader;
import net.garvotro.mobile.common.TimedEntry;
import net.garvotro.mobile.ui.widget.ToastHelper;

public class CommunityFileActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private final String tag = CommunityFileActivity.class.getSimpleName();
	/**
	 * Filled once from the "file_item" extra. List positions map directly onto its indices, since
	 * getItemId returns the position.
	 */
	private final List<FileMvo> fileList = new ArrayList<FileMvo>();

	/**
	 * One instance serves single and bulk downloads, and also answers the per-row isFileDownloaded
	 * check.
	 */
	private FileDownloader downloader;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_file);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			setBackIcon();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// intent 값 받기
		if (getIntent() != null && getIntent().getSerializableExtra("file_item") != null) {
			// The extra is cast unchecked to ArrayList<FileMvo>. Without it the list stays empty
			// and onPrepareOptionsMenu hides the download-all item.
			fileList.addAll((ArrayList<FileMvo>) getIntent().getSerializableExtra("file_item"));
		}

		// Created before initViews because the adapter's getView asks it about every row as soon
		// as the list is drawn.
		downloader = new FileDownloader(this);
		initViews();
	}

	private void initViews() {
		// title setting
		setTitle(getString(R.string.community_filelist_title_str));

		listView = (ListView) findViewById(R.id.community_file_listview);
		listView.setAdapter(new FileListAdapter());
		listView.setOnItemClickListener(this);

		// Without this rebuild the download-all item would not be hidden when fileList is empty.
		invalidateOptionsMenu(); // 메뉴강제호출(onPrepareOptionsMenu 호출하기 위해)
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
		showLoadingDialog();

		if (fileList.isEmpty()) {
			AppLog.logErrorMessage(tag, "mFileList is Empty");
		} else {
			final FileMvo file = fileList.get(position);
			final ArrayList<TimedEntry> timedEntries = new ArrayList<TimedEntry>();

			// Field mapping shared with FileDownloadTask: value is the file UUID, name is the
			// original file name, and timestamp carries the file size.
			TimedEntry timedEntry = new TimedEntry();
			timedEntry.setValue(file.getFileUuid());
			timedEntry.setName(file.getOrigFileNm());
			timedEntry.setTimestamp(file.getFileSize());
			timedEntries.add(timedEntry);

			// Only the tapped file is queued, so a single tap downloads one entry.
			downloader.setDownloadItems(timedEntries);
			downloader.startDownload(new FileDownloader.DownloadListener() {
				@Override
				public void onComplete() {
					dismissLoadingDialog();
					AppLog.logErrorMessage(tag, "FilDownload onDownSuccess :::::::::::");
					// The toast names the downloaded file. The adapter refresh lets getView switch
					// that row's icon to the pressed drawable.
					String message = TextFormatter.formatString(CommunityFileActivity.this,
							R.string.community_toast_single_down, file.getOrigFileNm());
					ToastHelper
							.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
							.show();

					((FileListAdapter) listView.getAdapter()).notifyDataSetChanged();
				}

				@Override
				public void onError(int errorCode) {
					dismissLoadingDialog();
					AppLog.logErrorMessage(tag, "FilDownload onDownFailed ::::::::::: errorCode=" + errorCode);
					// Code 101 shows the cancel notice. Code 204 opens the local file that the
					// downloader maps to this name instead of reporting failure. Any other code
					// shows the generic failure notice.
					if (101 == errorCode) {
						showNotice(CommunityFileActivity.this.getString(R.string.community_toast_file_down_cancel));
					} else if (204 == errorCode) {
						openFile(downloader.getDownloadFile(file.getOrigFileNm()));
					} else {
						showNotice(CommunityFileActivity.this.getString(R.string.community_toast_file_down_fail));
					}
				}

				@Override
				public void onProgress(int percentage) {
					AppLog.logErrorMessage(tag, "FilDownload onProgress ::::::::::: progress=" + percentage);
				}
			});
		}
	}

	/**
	 * Converts every fileList entry into a TimedEntry in doInBackground, using the same field
	 * mapping as onItemClick. It then starts the downloader from onPostExecute on the main thread,
	 * so the listener's UI calls run there. For example, three files yield three entries in list
	 * order.
	 */
	private class FileDownloadTask extends AsyncTask<Void, Void, ArrayList<TimedEntry>> {

		@Override
		protected ArrayList<TimedEntry> doInBackground(Void... params) {
			ArrayList<TimedEntry> timedEntries = new ArrayList<TimedEntry>();

			for (int i = 0; i < fileList.size(); i++) {
				TimedEntry timedEntry = new TimedEntry();
				FileMvo fileMvo = fileList.get(i);
				timedEntry.setValue(fileMvo.getFileUuid());
				timedEntry.setName(fileMvo.getOrigFileNm());
				timedEntry.setTimestamp(fileMvo.getFileSize());
				timedEntries.add(timedEntry);
			}

			return timedEntries;
		}

		@Override
		protected void onPostExecute(ArrayList<TimedEntry> result) {
			startDownloads(result);
		}

		protected void startDownloads(ArrayList<TimedEntry> result) {
			downloader.setDownloadItems(result);
			downloader.startDownload(new FileDownloader.DownloadListener() {
				@Override
				public void onComplete() {
					dismissLoadingDialog();
					AppLog.logErrorMessage(tag, "FilDownload onDownSuccess :::::::::::");
					ToastHelper
							.makeText(getApplicationContext(), R.string.community_toast_multi_down,
									Toast.LENGTH_SHORT)
							.show();
					((FileListAdapter) listView.getAdapter()).notifyDataSetChanged();
				}

				@Override
				public void onError(int errorCode) {
					// Unlike the single-file listener, code 204 shows the bulk success toast
					// rather than opening a file. The adapter is refreshed after every error as
					// well.
					dismissLoadingDialog();
					AppLog.logErrorMessage(tag, "FilDownload onDownFailed ::::::::::: errorCode=" + errorCode);
					if (101 == errorCode) {
						showNotice(CommunityFileActivity.this.getString(R.string.community_toast_file_down_cancel));
					} else if (204 == errorCode) {
						ToastHelper
								.makeText(getApplicationContext(), R.string.community_toast_multi_down,
										Toast.LENGTH_SHORT)
								.show();
					} else {
						showNotice(CommunityFileActivity.this.getString(R.string.community_toast_file_down_fail));
					}

					((FileListAdapter) listView.getAdapter()).notifyDataSetChanged();
				}

				@Override
				public void onProgress(int percentage) {
					AppLog.logErrorMessage(tag, "FilDownload onProgress ::::::::::: progress=" + percentage);
				}
			});
		}
	}

	class FileListAdapter extends BaseAdapter {
		/**
		 * Formatter.formatShortFileSize returns a short locale-aware size string, for example
		 * about "1.2 MB" for 1,200,000 bytes.
		 */
		private String formatSize(long size) {
			return Formatter.formatShortFileSize(CommunityFileActivity.this, size);
		}

		public FileMvo getFileMvo(int index) {
			return fileList.get(index);
		}

		@Override
		public int getCount() {
			return fileList.size();
		}

		@Override
		public Object getItem(int i) {
			return getFileMvo(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			View convertView = view;

			if (convertView == null) {
				convertView = LayoutInflater.from(CommunityFileActivity.this)
						.inflate(R.layout.item_community_file, null);
			}

			/* 리스트 텍스트 뷰 */
			TextView title = (TextView) convertView.findViewById(R.id.item_community_file_title);
			TextView time = (TextView) convertView.findViewById(R.id.item_community_file_time);
			TextView icon = (TextView) convertView.findViewById(R.id.item_community_file_icon);

			final FileMvo fileMvo = getFileMvo(i);

			//StringBuffer 사용
			final StringBuffer tailStrBuffer = new StringBuffer(); //등록일시와 파일크기를 담을 변수
			// A blank formatted size becomes an empty string, so the appends below never add null.
			final String fileSize = TextFormatter
					.emptyIfBlank(formatSize(fileMvo.getFileSize())); //StringBuffer위한 파일크기 읽어올 변수

			// The trailing line reads "date | size" when both are present, only the size when
			// there is no registration date, and only the date when the size is blank.
			if (TextFormatter.isBlank(fileMvo.getRegDtm()) == false) {
				tailStrBuffer.append(DisplayUtil.formatDate(fileMvo.getRegDtm()));
				if (!TextFormatter.isBlank(fileSize)) {
					tailStrBuffer.append(" | ");
					tailStrBuffer.append(fileSize);
				}
			} else {
				tailStrBuffer.append(fileSize);
			}

			title.setText(fileMvo.getOrigFileNm());
			time.setText(tailStrBuffer.toString());

			// The downloaded check is made by original file name, so two entries sharing a name
			// show the same icon state.
			final boolean isDownloaded = downloader.isFileDownloaded(fileMvo.getOrigFileNm());

			if (isDownloaded) {
				icon.setBackgroundResource(R.drawable.topbar_btn_download_press);
			} else {
				icon.setBackgroundResource(R.drawable.topbar_btn_download_nor);
			}

			return convertView;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item == null) {
			return false;
		}

		// Home closes the screen. Download-all shows the loading dialog before the task starts,
		// because its callbacks dismiss that dialog. Other ids fall through to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.community_filedown:
			showLoadingDialog();
			new FileDownloadTask().execute();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menu == null) {
			return false;
		}

		// The menu is cleared before inflating because this runs on every prepare. Without the
		// clear, repeated inflates would add duplicate items.
		menu.clear();
		getMenuInflater().inflate(R.menu.community_file, menu);

		if (fileList.isEmpty()) {
			menu.findItem(R.id.community_filedown).setVisible(false);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Picks a MIME type by sniffing the file's leading bytes and falls back to the file name. It
	 * then launches an ACTION_VIEW intent for whatever app can show it.
	 */
	private void openFile(final File file) {
		final Intent openfileintent = new Intent(Intent.ACTION_VIEW);
		String fileType = null;

		try {
			// Try-with-resources closes the stream. An IOException is logged and leaves fileType
			// null, so the name-based guess runs.
			try (FileInputStream instream = new FileInputStream(file)) {
				fileType = URLConnection.guessContentTypeFromStream(instream);
			}
		} catch (IOException e) {
			AppLog.logException(tag, e);
		}

		if (fileType == null) { // 파일형식이 없으면 확장자를 가지고 형식설정한다.
			// Uses the file extension. If it also fails, fileType stays null and the intent
			// carries a Uri with no type.
			fileType = URLConnection.guessContentTypeFromName(file.getName());
		}

		// The FileProvider authority must match the one declared for the app's provider, or
		// getUriForFile throws. The grant flags let the receiving app read and write through the
		// content Uri.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// SDK 24(Android 7.0) 부터 인텐트에 Uri 를 담아 컨텐츠를 공유하는 경우
			// FileProvider 를 사용하도록 변경되었습니다.
			final Uri contentUri = FileProvider
					.getUriForFile(this, "com.scic3.ciw.sess.fileprovider", file);

			openfileintent.setDataAndType(contentUri, fileType);
			openfileintent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
			openfileintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			openfileintent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		} else {
			openfileintent.setDataAndType(Uri.fromFile(file), fileType);
		}

		// startActivity throws ActivityNotFoundException when no installed app handles the intent
		// and type.
		startActivity(openfileintent);
	}
}

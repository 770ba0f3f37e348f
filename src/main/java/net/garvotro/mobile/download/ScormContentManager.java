package net.garvotro.mobile.download;

import android.content.res.AssetManager;
import android.view.View;

import com.scic3.ciw.sess.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.MainActivity;

public class ScormContentManager {

	private static final String TAG = ScormContentManager.class.getSimpleName();
	private final MainActivity activity;
	private DoneListener listener;

	public ScormContentManager(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * assets의 cnts.zip 압축을 풀고 현재 버전이 아닌 이전 scormplayer 디렉터리 삭제
	 */
	private void cleanOldContents() {
		// 디렉터리 생성 및 컨텐츠 압축 풀기
		activity.showLoadingDialog();
		// Only this one scormplayer version is kept; any other scormplayer_ directory beside it is
		// deleted below.
		File scorm = new File(ServerConfig.getTrainingContentsDir(), "scormplayer_3010003");
		//3010003번 디렉터리가 없는 경우 신규 추천콘텐츠 압축 풀기 진행
		if (!scorm.exists() && !scorm.isDirectory()) {
			extractContents();
		}

		//상위 디렉터리에서 현재 버전이 아닌 scormplayer 디렉터리 삭제
		File dataDir = scorm.getParentFile();
		File[] files = dataDir.listFiles();
		if (files != null && files.length > 0) {
			for (File file : files) {
				// Plain files, directories not starting with scormplayer, and the current version
				// are all skipped.
				if (!file.isDirectory() || !file.getName().startsWith("scormplayer") || "scormplayer_3010003".equals(file.getName())) {
					continue;
				}
				FileDeleter.deleteFile(file);
			}
		}
		activity.dismissLoadingDialog();
	}


	private void extractContents() {
		activity.showLoadingDialog();
		File dataDir = new File(ServerConfig.getTrainingContentsDir());
		if (!dataDir.exists()) {
			dataDir.mkdir();
		}

		File scorm = new File(ServerConfig.getTrainingContentsDir(), "scormplayer_3010003");
		//3010003번 디랙터리 생성
		if (!scorm.exists()) {
			scorm.mkdir();
		}

		AssetManager assetManager = activity.getAssets();
		InputStream in;
		FileOutputStream out = null;
		try {
			//assets의 cnts.zip을 임시 파일로 복사
			in = assetManager.open("cnts.zip");
			// The asset is copied to a real file first because the extractor takes file paths, not
			// a stream.
			final File zipFile = new File(ServerConfig.getTrainingContentsDir(), "cnts.zip");
			out = new FileOutputStream(zipFile);
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream; a 0 result just writes nothing and continues.
			while ((len = in.read(buf, 0, buf.length)) >= 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
			//Zip 파일 압축 해제
			new ZipImageExtractor().extractFiles(
					ServerConfig.getTrainingContentsDir() + "/cnts.zip"
					, ServerConfig.getTrainingContentsDir() + "/scormplayer_3010003", new ZipImageExtractor.ExtractCallback() {
						@Override
						public void onFinished() {
							//## 컨텐츠 풀기 성공후 cnt 파일 삭제
							zipFile.delete();
							activity.dismissLoadingDialog();
						}

						@Override
						public void onError(Exception e) {
							//## 컨텐츠 풀기 실패시 cnt 및 디렉토리 삭제
							zipFile.delete();
							File dir = new File(ServerConfig.getTrainingContentsDir(), "scormplayer_3010003");
							if (dir.exists()) {
								// The partly extracted directory is removed with its contents
								// so the next start extracts again.
								FileDeleter.deleteFile(dir);
							}
							activity.dismissLoadingDialog();
						}
					});
		} catch (IOException e) {
			AppLog.logException(TAG, e);
			FileDeleter.deleteFile(scorm);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					AppLog.logException(TAG, e);
				}
			}
		}
	}


	/**
	 * ScormContentManager 클래스의 진입 메소드 - 라이브러리 모드이면 콘텐츠를 정리하고, 아니면 다운로드 리스트 화면에 처리를 요청한다
	 */
	public void start() {
		// In library mode the bundled player is set up and listener.onDone is called right away.
		// Otherwise onDone is called only if a DownloadListFragment is found.
		if (MainActivity.libraryMode) {
			// cnts.zip을 압축풀어 data 디렉터리에 옮기고 로컬 콘텐츠 타입에 해당하는 기존 압축 풀린 디렉터리들은 정리
			cleanOldContents();

			if (listener != null) {
				listener.onDone();
			}
		} else {
			if (activity == null || activity.isFinishing() || !activity.isActive()) {
				return;
			}
			// 다운로드 리스트 화면이 있으면 처리 요청
			DownloadListFragment fragment = (DownloadListFragment) activity
					.getSupportFragmentManager()
					.findFragmentByTag(DownloadListFragment.class.getCanonicalName());
			if (fragment != null) {
				fragment.confirmFeeAndDownload(false, new DownloadListFragment.DownloadCallback() {
					@Override
					public void onSuccess() {
						if (listener != null) {
							listener.onDone();
						}
					}

					@Override
					public void onFailure() {
						if (listener != null) {
							listener.onDone();
						}
					}
				});
			}
		}
	}

	public void setListener(DoneListener listener) {
		this.listener = listener;
	}

	/**
	 * 라이브러리 모드를 체크 한다. - 라이브러리 모드가 On 되어 있으면, 다시 리스트로 돌아간다.
	 */
	public void checkLibraryMode() {
		if (activity == null || activity.isFinishing() || !activity.isActive()) {
			return;
		}
		// 라이브러리 모드 체크
		if (!activity.libraryMode) {

			final String key = "library_do_not_show_checked_time_" + activity.getSessionManager().getUserNid();
			Calendar cal = Calendar.getInstance();

			// 3일 이내에 "다시 보지 않기"를 선택했으면 바로 전환
			if (cal.getTimeInMillis() - PrefsUtil.getLong(activity, key) < 259200000L) {
				activity.setLibraryMode(true);
				return;
			}

			String checkMessage = TextFormatter.formatString(activity, R.string.content_do_not_show, "3");

			activity.showAlertWithCheck(
					activity,
					activity.getResources().getString(R.string.noti),
					activity.getResources().getString(R.string.content_library_mode_change),
					checkMessage,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					},
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activity.setLibraryMode(true);
						}
					},
					new BaseActivity.CheckListener() {
						@Override
						public void onChecked() {
							// Only ticking the box records the time; the switch to library mode
							// happens only when the confirm button is pressed.
							PrefsUtil.putLong(activity, key, Calendar.getInstance().getTimeInMillis());
						}

						@Override
						public void onUnchecked() {

						}
					});
		} else {
			// In library mode this call works as a toggle: on the list screen it turns library
			// mode off, and elsewhere it opens the list.
			if (DownloadListFragment.class.getCanonicalName().equals(activity.getCurrentFragmentName())) {
				// 이미 리스트 화면이면 모드 해제
				activity.setLibraryMode(false);
			} else {
				activity.showFragment(DownloadListFragment.class);
			}
		}
	}

	/**
	 * 다운로드 콘텐츠 진도 동기화 시작.
	 */
	public void startSync(final DoneListener listener) {
		// Success and failure both call onDone, so the caller goes on whether or not the sync
		// worked.
		new CntsProgressSyncTask(activity, new DownloadListFragment.DownloadCallback() {
			@Override
			public void onSuccess() {
				if (listener != null) {
					listener.onDone();
				}
			}

			@Override
			public void onFailure() {
				if (listener != null) {
					listener.onDone();
				}
			}
		}).execute();
	}

	public interface DoneListener {
		void onDone();
	}


}

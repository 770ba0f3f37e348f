package net.garvotro.mobile.download;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvotro.ptl.oct.cmm.mvo.OpenFileMvo;
import com.scic3.ciw.sess.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.util.AppLog;

/**
 * 공개자료 항목별로 다운로드를 실행하는 과정에서 해당 과정의 상태를 표시하기 위한 다이얼로그와
 * 다운로드가 진행되는 과정의 수행을 담당하는 클래스입니다.
 * <p>
 * 다운로드 담당 클래스
 */
public class DownloadTask extends AsyncTask {

    /**
     * 다운로드될 Directory 경로값입니다.
     */
    public static final String downloadDir = ServerConfig.getTrainingContentsDir();

    // 다운로드가 진행되는 과정에 있어 어느 위치에서 오류가 난지를 쉽게 찾기 위한 안드로이드 콘솔상에 띄우는 값
    private final String tag = DownloadTask.class.getSimpleName();

    /**
     * 다운로드 실행 과정을 위한 Context 객체값
     */
    private final Context context;

    /**
     * 다운로드 파일에 대한 정보를 저장하고 있는 OpenFileMvo 객체값
     */
    private final OpenFileMvo openFile;

    /**
     * 다운로드가 정상적으로 실행되었는지 또는 다운로드 가능한 화면에 있어 취소의 과정이 있는지의 여부를 나타내는 Flag값 입니다.
     * <p>
     * {@code false}가 될 경우 다운로드가 계속 진행됩니다.
     * <p>
     * {@code true}가 될 경우 다운로드가 중단됩니다.
     */
    private boolean cancelled = false;

    /**
     * Set once the listener has already been told the outcome (error or completion) from the background step.
     */
    private boolean outcomeReported = false;

    /**
     * 파일 다운로드 완료 및 에러 발생 시, 후속 처리를 위한 리스너입니다.
     */
    private final DownloadListener listener;

    /**
     * 다운로드 진행 상황을 표시하는 다이얼로그
     */
    private AlertDialog progressDialog;

    /**
     * 다운로드 진행 과정을 위한 멤버변수를 생성하는 생성자 메서드입니다.
     *
     * @param context  다운로드 과정을 위한 화면의 Context 정보
     * @param openFile 다운로드 실행을 위한 파일 항목
     * @param listener 다운로드 완료 이후 종료를 위한 리스너
     */
    public DownloadTask(Context context, OpenFileMvo openFile, DownloadListener listener) {
        this.context = context;
        this.openFile = openFile;
        this.listener = listener;
    }

    /**
     * Builds a request that carries the session cookie and turns off response caching, so every
     * attempt asks the server again. Both the first attempt and the token retry are built here.
     */
    private HttpURLConnection createConnection(URL url) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.addRequestProperty("Cookie", SessionManager.getInstance(context).getSession());
        connection.setDefaultUseCaches(false);
        connection.setUseCaches(false);

        return connection;
    }

    /**
     * Builds the target path from the server-supplied file name and rejects it if its canonical
     * form lies outside downloadDir. A name such as "../x" fails this check with an IOException.
     */
    private File resolveDownloadFile() throws IOException
    {
        File base = new File(downloadDir);
        File target = new File(base, openFile.getOrigFileNm());
        String basePath = base.getCanonicalPath();
        // The base path is given a trailing separator before the prefix test. Without it, a
        // sibling directory whose name begins with the same text as the base would also pass.
        if ( !target.getCanonicalPath().startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator) )
            throw new IOException("Invalid file name: " + openFile.getOrigFileNm());
        return target;
    }

    /**
     * 다운로드 서버의 파일을 읽어오기 위해 {@code HttpURLConnection} 객체를 사용하여
     * 서버에 다운로드의 수행에 대한 Request 메세지를 전송하고 파일을 저장합니다.
     *
     * @param fileUrl 다운로드할 파일의 URL 문자열
     * @return 항상 null 값을 반환
     */
    protected String download(String... fileUrl) {
        AppLog.logDebug(tag, "Download start.");
        int fileLength = 0;
        InputStream input = null;
        OutputStream output = null;
        File file = null;
        try {
            // Waits briefly before opening the connection. An interrupt during this wait is
            // reported as error 201.
            Thread.sleep(100);
            URL url = new URL(fileUrl[0]);

            // A missing byte size is stored back as 0. It is then passed on as the denominator of
            // every progress update.
            if(openFile.getFileByteSize() == null)
                openFile.setFileByteSize(0L);
            long total = openFile.getFileByteSize();

            HttpURLConnection connection = createConnection(url);

            // 쿠키만으로 요청이 실패하면 ID 토큰을 추가하여 다시 요청
            if ( connection.getResponseCode() != HttpURLConnection.HTTP_OK )
            {
                connection = createConnection(url);

                String idToken = SessionManager.getInstance(context).getIdToken();
                connection.setRequestProperty("Edt-Id-Token", idToken);

                // Two failures on the retry are reported differently: status 500 gives error code
                // 205 and any other non-200 gives 201. Both mark the task cancelled, and file is
                // still null when either listener call is made.
                if ( connection.getResponseCode() == 500 )
                {
                    postError(205, file);

                    cancelled = true;
                    return null;
                }

                if ( connection.getResponseCode() != HttpURLConnection.HTTP_OK )
                {
                    postError(201, file);

                    cancelled = true;
                    return null;
                }
            }

            input = connection.getInputStream();

            File baseDir = new File(downloadDir);
            // The folder is created with mkdir, which does not create missing parent folders.
            if ( !baseDir.exists() )
                baseDir.mkdir();

            // An empty .nomedia file is placed in the download folder before any content file is
            // written there.
            File noMediaFile = new File(downloadDir, ".nomedia");
            if ( !noMediaFile.exists() )
                noMediaFile.createNewFile();

            file = resolveDownloadFile();
            output = new FileOutputStream(file);
            byte data[] = new byte[1024];
            int count;
            // The cancelled flag is checked before each 1024-byte write. A cancel tapped in the
            // dialog therefore stops the copy within one more read.
            for (count = input.read(data); !cancelled && count != -1; count = input.read(data))
            {
                fileLength += count;
                // The running byte count and the expected total are sent to updateProgress on the
                // UI thread.
                publishProgress(new Long[]{(long) fileLength, total});
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();

            // When the copy stopped because cancelled was set, the listener still receives the
            // resolved target file. That file may hold only part of the data.
            if ( cancelled )
            {
                file = resolveDownloadFile();
                outcomeReported = true;
                if ( listener != null )
                    listener.onDownloadComplete(file);
            }

        } catch ( InterruptedException e ) {
            AppLog.logException(tag, e);
            outcomeReported = true;
            if ( listener != null )
                listener.onDownloadError(201, file);
        } catch ( IOException e ) {
            AppLog.logException(tag, e);
            outcomeReported = true;
            if ( listener != null )
                listener.onDownloadError(201, file);
        }
        finally
        {
            if ( input != null )
                try
                {
                    input.close();
                } catch ( IOException ignored )
                {
                    AppLog.logException(tag, ignored);
                }
            if ( output != null )
                try
                {
                    output.close();
                } catch ( IOException ignored )
                {
                    AppLog.logException(tag, ignored);
                }
        }
        return null;
    }

    /**
     * Dismisses the dialog and reports the error on the main thread, where the dialog and the
     * listener are used everywhere else in this class.
     */
    private void postError(final int errorCd, final File file) {
        outcomeReported = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ( progressDialog != null )
                    progressDialog.dismiss();

                if ( listener != null )
                    listener.onDownloadError(errorCd, file);
            }
        });
    }

    /**
     * 다운로드가 종료되었을 때 프로그레스바를 최종상태로 만들고 다운로드 종료에 따른 작업을 수행하는 메서드입니다.
     *
     * @param result doInBackground메서드의 결과값
     */
    protected void finishDownload(String result) {
        AppLog.logDebug(tag, "Download finished.");
        // A run that was neither cancelled nor already reported shows 100% and the full size, and
        // changes the cancel button to a confirm button. It then raises the local download count
        // by one before notifying success.
        if (!cancelled && !outcomeReported) {
            if ( progressDialog != null ) {
                ((TextView) progressDialog.findViewById(R.id.download_percent)).setText("100%");
                ((ProgressBar) progressDialog.findViewById(R.id.download_progress_bar)).setProgress(100);
                TextView downloadedTxt = (TextView) progressDialog.findViewById(R.id.download_received);
                downloadedTxt.setTextColor(this.context.getResources().getColor(R.color.common_text_primary));
                downloadedTxt.setText(openFile.getFileSize());
                ((TextView) progressDialog.findViewById(R.id.download_btn_cancel)).setText(R.string.common_confirm);
            }

            int downloadCount = openFile.getDwnCnt();
            openFile.setDwnCnt(downloadCount + 1);
            if ( listener != null )
                listener.onDownloadSucceeded();
        } else if (!outcomeReported) {
            // A cancelled run resolves the target path again. It reports completion with that
            // file, or error 201 if the name fails the directory check.
            File file = null;
            try {
                file = resolveDownloadFile();
            } catch ( IOException e ) {
                AppLog.logException(tag, e);
            }
            if ( listener != null ) {
                if ( file != null )
                    listener.onDownloadComplete(file);
                else
                    listener.onDownloadError(201, null);
            }
        }

        if ( progressDialog != null && progressDialog.isShowing() )
            progressDialog.dismiss();

        super.onPostExecute(result);
    }

    /**
     * 다운로드가 진행됨에 따라 다음의 동작을 수행하는 메서드입니다.
     * <li>파일 다운로드 진행도에 따른 진행 상황 다이얼로그 텍스트뷰 값 갱신</li>
     * <li>다운로드한 파일표시를 위한 다이얼로그, progressBar 설정 작업 수행</li>
     *
     * @param progress 다운로드 진행 정도의 값
     */
    protected void updateProgress(Long... progress) {
        // Worked example: 512,000 of 1,024,000 bytes gives 512000*100/1024000 = 50%. The
        // multiplication is done in long, so byte counts past the int range do not overflow.
        if ( progressDialog == null )
            return;
        double f = (progress[0]);
        int progress_temp = progress[1] == 0 ? 0 : (int) (progress[0] * 100 / progress[1]);
        // The received amount is shown in the same units as the total: bytes /1024/1000, rounded.
        // For example, 5,242,880 bytes gives 5.12, shown as 5.
        double f_temp = Math.round(f / 1024 / 1000);
        TextView download_percent = (TextView) progressDialog.findViewById(R.id.download_percent);
        ProgressBar download_progress_bar = (ProgressBar) progressDialog.findViewById(R.id.download_progress_bar);
        TextView download_received = (TextView) progressDialog.findViewById(R.id.download_received);

        download_percent.setText(String.valueOf(progress_temp) + "%");
        download_progress_bar.setProgress(progress_temp);
        download_received.setText(NumberFormat.getInstance().format(f_temp));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return download((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        finishDownload((String) o);
    }

    /**
     * 다운로드를 수행하기전에 다운로드 수행에 따른 상황을 표시하기 위한 간이 레이아웃의 다이얼로그를 생성하는 기능을
     * 담당하며 다운로드의 완료 여부와 무관하게 사용자의 취소 기능을 지원합니다.
     */
    @Override
    protected void onPreExecute() {
        AppLog.logDebug(tag, "Download ready.");
        if ( listener != null )
            listener.onDownloadStarted();

        // If the owning Activity is already finishing, no dialog is created, so progressDialog
        // stays null for the rest of the task.
        if ( context instanceof Activity )
            if ( ( (Activity) context ).isFinishing() )
                return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.dialog_download);
        progressDialog = builder.create();
        // The dialog cannot be dismissed with back or by tapping outside it, so it closes only
        // through the cancel/confirm button or the task itself.
        progressDialog.setCancelable(false);
        progressDialog.show();

        TextView download_total = (TextView) progressDialog.findViewById(R.id.download_total);
        TextView download_desc = (TextView) progressDialog.findViewById(R.id.download_desc);
        // A missing size is replaced with "0" so that parseInt below gets a number. The size
        // string must be a whole byte count that fits in an int.
        if(openFile.getFileSize() == null)
            openFile.setFileSize("0");
        // Integer division first, then decimal division: "5242880" gives 5242880/1024 = 5120, then
        // 5120/1000.0 = 5.12, shown as " / 5 MB".
        download_total.setText(" / " + ( Math.round(Integer.parseInt(openFile.getFileSize()) / 1024 / 1000.0) ) + " MB");
        if(openFile.getOpenFileTitle() == null)
            openFile.setOpenFileTitle("");
        download_desc.setText(openFile.getOpenFileTitle());

        final TextView btnCancel = (TextView) progressDialog.findViewById(R.id.download_btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This runs on the UI thread. The background copy loop reads the flag and stops
                // writing.
                cancelled = true;
                progressDialog.dismiss();
            }
        });
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Long[]) values);
    }

    /**
     * 파일 다운로드 완료 및 에러 발생 시 후속 처리를 위한 인터페이스 클래스입니다.
     */
    public interface DownloadListener {

        void onDownloadStarted();

        void onDownloadError(int errorCd, File file);

        void onDownloadComplete(File file);

        void onDownloadSucceeded();
    }
}

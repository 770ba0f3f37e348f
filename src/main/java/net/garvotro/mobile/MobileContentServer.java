/*
 * Runs a local NanoHTTPD server that hands downloaded training content from ServerConfig's
 * training contents directory to an on-device viewer. serve picks a handler from the URI's
 * extension: image and mp4 files are decrypted as they are read by the inner AES/CTR stream, other
 * files are streamed as stored, and .mob requests are small JSON services that read or update the
 * Realm record selected by mobileKey. Call initAesKey and setMobileKey before requests arrive,
 * because the stream reads aesKey and every service lookup filters on mobileKey.
 */
package net.garvotro.mobile;

import android.util.Base64;

import fi.iki.elonen.NanoHTTPD;

import com.garvotro.cms.eco.scm.mvo.ScormMvo;
import com.garvotro.cms.eco.scm.mvo.ScormPrgsMvo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.Key;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.garvotro.libedutto.BaseActivity;
import net.garvotro.libedutto.config.CryptoHelper;
import net.garvotro.libedutto.config.PrefsUtil;
import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.controller.RealmManager;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.download.DownloadContentsObject;

/**
 * 모바일 콘텐츠 서버
 * SCORM 컨텐츠 서비스
 */
public class MobileContentServer extends NanoHTTPD {
    private static final String TAG = net.garvotro.mobile.MobileContentServer.class.getSimpleName();
    /**
     * Raw key bytes set by initAesKey; the decrypting stream uses them as key material and as the
     * base of its counter.
     */
    private byte[] aesKey;
    /**
     * Matched against the mobileKey field of DownloadContentsObject in every service lookup; null
     * until setMobileKey is called.
     */
    private String mobileKey;
    /**
     * Context given to RealmManager, SessionManager and PrefsUtil; each service call opens its own
     * RealmManager from it.
     */
    private final BaseActivity realmHelper;

    public MobileContentServer(int port, BaseActivity realmHelper) {
        super(port);
        this.realmHelper = realmHelper;
    }

    /**
     * Splits the URI at its last slash and rebuilds the path under rootDir, then returns the
     * decrypted file as a chunked response. For /course1/img/a.png, dirPath is /course1/img and
     * fileName keeps its leading slash as /a.png. A path outside rootDir returns the prepared 400
     * response, and so does an open failure, which is also logged.
     */
    private Response serveFile(IHTTPSession session, String rootDir, String mineType) {
        Response res;

        String uri = session.getUri();
        String fileName = uri.substring(uri.lastIndexOf("/"));
        String dirPath = uri.substring(0, uri.lastIndexOf("/"));

        File file = new File(rootDir+dirPath, fileName);

        res = newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "error");
        if (!isInsideDir(rootDir, file)) {
            return res;
        }

        try {
            DecryptingFileInputStream fis = new DecryptingFileInputStream(file);
            res = newChunkedResponse(Response.Status.OK, mineType, fis);
        } catch (Exception e) {
            AppLog.logException(TAG, e);
        }

        return res;
    }

    /**
     * Compares canonical paths, so ../ segments and symlinks are resolved before the test. The
     * separator is appended to base so that a root of /data/c accepts /data/c/x.png but rejects
     * /data/cc/x.png, while /data/c/../x.png becomes /data/x.png and is rejected. A null or empty
     * root means the filesystem root, and an IOException counts as outside.
     */
    private boolean isInsideDir(String rootDir, File file) {
        try {
            String base = new File(rootDir == null || rootDir.isEmpty() ? File.separator : rootDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        } catch (IOException e) {
            AppLog.logException(TAG, e);
            return false;
        }
    }

    /**
     * Returns the first value of the named parameter, or an empty string when it is absent, so
     * callers test isEmpty() and never need a null check.
     */
    private String getFirstParam(IHTTPSession session, String paramName) {
        List<String> params = session.getParameters().get(paramName);
        return (params != null && !params.isEmpty()) ? params.get(0) : "";
    }

    // mobileKey로 조회
    private DownloadContentsObject findDownloadContent(Realm realm) {
        // Returns the first record whose mobileKey equals the current field, or null; if there are
        // duplicates, only the first is used. The result is bound to the given Realm, so callers
        // read from it before closing that Realm.
        RealmResults<DownloadContentsObject> realmResults
                = realm.where(DownloadContentsObject.class)
                        .equalTo("mobileKey", mobileKey)
                        .findAll();
        if(realmResults.size() > 0) {
            return realmResults.get(0);
        }
        return null;
    }

    /**
     * The service name is the text between the last slash and the last dot, so
     * /x/selectPrgsData.mob gives selectPrgsData. Every service requires both cntsNid and chNid to
     * be present, yet the handlers find their record by mobileKey, not by these values.
     */
    private Response serveMobService(IHTTPSession session) {
        String uri = session.getUri();
        String serviceName = uri.substring(uri.lastIndexOf('/') + 1, uri.lastIndexOf('.'));
        List<String> cntsNids = session.getParameters().get("cntsNid");
        List<String> chNids = session.getParameters().get("chNid");
        Response res;
        if (cntsNids == null || cntsNids.isEmpty() || chNids == null || chNids.isEmpty()) {
            res = newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain",
                    "selectCntsData : parameter is not available.");
        } else {
            switch (serviceName) {
                case "selectCntsData":
                    res = selectScormContent();
                    break;

                case "selectPrgsData":
                    res = selectProgress();
                    break;

                case "selectScormPrgsData":
                    res = selectScormProgress();
                    break;

                case "updateScormPrgsData":
                    res = updateScormProgress(session);
                    break;

                default:
                    res = newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "No such mob service");
            }
        }
        return res;
    }

    /**
     * Uses the same path building and directory check as serveFile, but sends the file as stored,
     * with no decryption; html, js, css and any other extension not routed elsewhere end up here.
     */
    private Response serveFileStream(IHTTPSession session, String rootDir, String mineType) {
        Response res;

        String uri = session.getUri();
        String fileName = uri.substring(uri.lastIndexOf("/"));
        String dirPath = uri.substring(0, uri.lastIndexOf("/"));

        File file = new File(rootDir+dirPath, fileName);

        res = newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "error");
        if (!isInsideDir(rootDir, file)) {
            return res;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            res = newChunkedResponse(Response.Status.OK, mineType, fis);
        } catch (Exception e) {
            AppLog.logException(TAG, e);
            AppLog.logDebug(TAG, "exception fileName : " + fileName);
        }

        return res;
    }

    /**
     * All six parameters are required, and an empty one gives 400. For the matching record,
     * prgsCont, prgsRt and the JSON list held in scormPrgsMvo are rewritten inside one Realm write
     * transaction, which Realm needs for changes to managed objects.
     */
    private Response updateScormProgress(IHTTPSession session) {
        Response res;

        String chNid = getFirstParam(session, "chNid");
        String cntsNid = getFirstParam(session, "cntsNid");
        String scrmTocNid = getFirstParam(session, "scrmTocNid");
        String cmiId = getFirstParam(session, "cmiId");
        String cmiVal = getFirstParam(session, "cmiVal");
        String prgsCont = getFirstParam(session, "prgsCont");

        if (chNid.isEmpty() || cntsNid.isEmpty() || scrmTocNid.isEmpty() || cmiId.isEmpty() || cmiVal.isEmpty() || prgsCont.isEmpty()) {
            res = newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "scormTocNid is null");
        } else {
            RealmManager realmManager = new RealmManager(realmHelper);
            RealmResults<DownloadContentsObject> realmResults
                    = realmManager.getRealm().where(DownloadContentsObject.class)
                    .equalTo("mobileKey", mobileKey)
                    .findAll();
            if (realmResults.size() > 0) {
                DownloadContentsObject downloadContentsObject = realmResults.get(0);
                if (downloadContentsObject != null) {
                    Gson gson = new Gson();

                    List<ScormPrgsMvo> prgsMvos = gson.fromJson(downloadContentsObject.getScormPrgsMvo(), new TypeToken<List<ScormPrgsMvo>>() {
                    }.getType());

                    realmManager.getRealm().beginTransaction();
                    downloadContentsObject.setPrgsCont(prgsCont);
                    // 진도율 업데이트
                    int prgsRt = 0;
                    // The earlier check already rejects an empty prgsCont, so the divisor below is
                    // never zero.
                    if (prgsCont.length() > 0) {
                        int cnt = 0;
                        for (int i = 0; i < prgsCont.length(); i++) {
                            if (prgsCont.charAt(i) == 'Y') {
                                ++cnt;
                            }
                        }
                        // The rate is the share of 'Y' characters, truncated by integer division:
                        // YYNN gives 200 / 4 = 50, and YNN gives 100 / 3 = 33.
                        prgsRt = (100 * cnt) / prgsCont.length();
                    }
                    downloadContentsObject.setPrgsRt(prgsRt);


                    // Updates the first entry whose scrmTocNid and cmiId both match. scrmTocNid is
                    // compared as text against the stored integer, so a parameter of 07 never
                    // matches 7 and leads to a new entry.
                    boolean foundCmiId = false;
                    int size = prgsMvos.size();
                    for (int i = 0; i < size; i++) {
                        ScormPrgsMvo scormPrgsMvo = prgsMvos.get(i);
                        if (scrmTocNid.equals(String.valueOf(scormPrgsMvo.getScrmTocNid())) && cmiId.equals(scormPrgsMvo.getCmiId())) {
                            scormPrgsMvo.setCmiVal(cmiVal);
                            foundCmiId = true;
                            break;
                        }
                    }

                    // When no entry matches, a new one is appended with chNid and cntsNid copied
                    // from the record; here scrmTocNid must parse as an int.
                    if (!foundCmiId) {
                        // If not found, create and insert ScormPrgsMvo
                        ScormPrgsMvo mvo = new ScormPrgsMvo();
                        mvo.setChNid(downloadContentsObject.getChNid());
                        mvo.setCntsNid(downloadContentsObject.getCntsNid());
                        mvo.setScrmTocNid(Integer.parseInt(scrmTocNid));
                        mvo.setCmiId(cmiId);
                        mvo.setCmiVal(cmiVal);
                        prgsMvos.add(mvo);
                    }


                    // The list holds plain Gson objects, not Realm objects, so only this write of
                    // the serialised list back into the record stores the change.
                    downloadContentsObject.setScormPrgsMvo(gson.toJson(prgsMvos));
                    realmManager.getRealm().commitTransaction();
                }
                realmManager.getRealm().close();
                res = newFixedLengthResponse(Response.Status.OK, "text/plain", "{}");
            } else {
                // A missing record for mobileKey gives 500 here, whereas the select services
                // answer 400 or an empty 200.
                res = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "no content info");
            }
        }
        return res;
    }

    /**
     * Serves an encrypted video from the contents root and honours a Range header, so players can
     * seek. Only the last path segment is used, so folders in the URI are ignored. total comes
     * from available() on a fresh file stream, which is the whole file length; CTR without padding
     * keeps ciphertext and plaintext the same size.
     */
    private Response serveMp4(IHTTPSession session) {
        Response res = newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "error");
        try {
            String uri = session.getUri();
            String name = uri.substring(uri.lastIndexOf("/"));

            AppLog.logDebug(TAG, "getDecryptedMP4Response uri : " + name);
            AppLog.logDebug(TAG, "getDecryptedMP4Response request header : " + session.getHeaders());


            String contentsDir = ServerConfig.getTrainingContentsDir();
            File mp4File = new File(contentsDir, name);
            if (!isInsideDir(contentsDir, mp4File)) {
                return res;
            }
            DecryptingFileInputStream fis = new DecryptingFileInputStream(mp4File);
            int total = fis.available();
            String range = session.getHeaders().get("range");

            if (range == null) {
                res = newFixedLengthResponse(Response.Status.OK, "video/mp4", fis, (long) total);
            } else {
                // For a header of bytes=1000-, start is 1000, skip moves the stream to that
                // offset, and rest is total minus 1000. The header's end value is never read, so
                // the response always runs to the end of the file.
                Pattern p = Pattern.compile("bytes=(\\d+)-(\\d*)");
                Matcher m = p.matcher(range);
                m.find();
                long start = 0;
                try {
                    start = Long.parseLong(m.group(1));
                } catch (Exception e) {
                    AppLog.logException(TAG, e);
                }

                fis.skip(start);

                long rest = total - start;
                res = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, "video/mp4", fis, rest);
                String contentRange = String.format("bytes %d-%d/%d", start, total, total);
                res.addHeader("Content-Range", contentRange);
                AppLog.logDebug(TAG, "rest: " + rest + contentRange);
            }
        } catch (IOException e) {
            AppLog.logException(TAG, e);
        }

        return res;
    }

    /**
     * Maps an extension to a MIME type; anything not listed, including a URI with no dot, is
     * served as text/html.
     */
    private String mimeTypeOf(String type) {
        String mimeType;
        switch (type) {
            case "html": mimeType="text/html" ;break;
            case "xml": mimeType="application/xml" ;break;
            case "css": mimeType="text/css" ;break;
            case "js": mimeType="application/javascript" ;break;
            case "jpg": mimeType="image/jpeg" ;break;
            case "jpeg": mimeType="image/jpeg" ;break;
            case "gif": mimeType="image/gif" ;break;
            case "png": mimeType="image/png" ;break;
            case "bmp": mimeType="image/bmp" ;break;
            case "mp4": mimeType="video/mp4" ;break;
            case "mob": mimeType="plain/text" ;break;
            case "view": mimeType="text/html" ;break;
            default: mimeType="text/html" ;break;
        }
        return (mimeType);
    }

    /**
     * Parses the JSON in scormMvo, then overlays chNid, cntsNid and a file path wrapped in slashes
     * (fileNm abc becomes /abc/). It serialises the result before the Realm is closed, since the
     * record can be read only while its Realm is open. If there is no record, res stays empty and
     * the answer is 400.
     */
    private Response selectScormContent() {
        //리얼엠 테이블 > 정보 조회.
        String res = "";
        RealmManager realmManager = new RealmManager(realmHelper);
        DownloadContentsObject downloadContentsObject = findDownloadContent(realmManager.getRealm());
        if(downloadContentsObject != null) {
            Gson gson = new Gson();

            ScormMvo mvo = gson.fromJson(downloadContentsObject.getScormMvo(), ScormMvo.class);
            mvo.setChNid(downloadContentsObject.getChNid());
            mvo.setCntsNid(downloadContentsObject.getCntsNid());
            mvo.setCntsFilePathNm("/"+downloadContentsObject.getFileNm()+"/");

            res = gson.toJson(mvo);
        }
        realmManager.getRealm().close();
        Response response;
        if (res != null && !res.isEmpty()) {
            response = newFixedLengthResponse(Response.Status.OK, "application/json", res);
        } else {
            response = newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain",
                    "selectCntsData : No such scorm content");
        }

        return response;
    }

    /**
     * Answers {"prgsCont": "YYN"}-style JSON built by string concatenation; with no record, the
     * body is empty but the status is still 200.
     */
    private Response selectProgress() {
        RealmManager realmManager = new RealmManager(realmHelper);
        DownloadContentsObject downloadContentsObject = findDownloadContent(realmManager.getRealm());
        String prgsData = "";
        if(downloadContentsObject != null) {
            prgsData = "{\"prgsCont\": \"" + downloadContentsObject.getPrgsCont() + "\"}";
        }
        realmManager.getRealm().close();
        return newFixedLengthResponse(Response.Status.OK, "application/json", prgsData);
    }

    /**
     * Answers a JSON array of cmiId/cmiVal pairs from the stored list, such as [{ "cmiId": "a",
     * "cmiVal": "b"}], with commas only between items. An empty list gives [], and a missing
     * record gives an empty body with status 200.
     */
    private Response selectScormProgress() {
        StringBuffer sb = new StringBuffer();

        RealmManager realmManager = new RealmManager(realmHelper);
        DownloadContentsObject downloadContentsObject = findDownloadContent(realmManager.getRealm());
        if(downloadContentsObject != null) {
            Gson gson = new Gson();
            List<ScormPrgsMvo> prgsMvos = gson.fromJson(downloadContentsObject.getScormPrgsMvo(),
                    new TypeToken<List<ScormPrgsMvo>>() {}.getType());

            sb.append("[");
            for (int i = 0; i < prgsMvos.size(); i++) {
                sb.append("{ \"cmiId\": \"");
                sb.append(prgsMvos.get(i).getCmiId());
                sb.append("\", \"cmiVal\": \"");
                sb.append(prgsMvos.get(i).getCmiVal());
                if (i < prgsMvos.size() - 1) {
                    sb.append("\"},"); //not last item
                } else {
                    sb.append("\"}");  //last item
                }
            }
            sb.append("]");
        }

        realmManager.getRealm().close();

        AppLog.logDebug(TAG, "selectScormPrgsData : " + sb.toString());

        return newFixedLengthResponse(Response.Status.OK, "application/json", sb.toString());
    }

    /**
     * Routes on the text after the last dot of the URI: mob goes to the JSON services, the listed
     * image types go to decryption, mp4 goes to the range-aware video handler, and everything else
     * goes to the plain stream. A URI with no dot makes ext the whole URI, which takes the default
     * branch.
     */
    @Override
    public Response serve(IHTTPSession session) {

        Response response;
        String ext = session.getUri().substring(session.getUri().lastIndexOf(".") + 1);

        String rootDir = ServerConfig.getTrainingContentsDir();

        switch (ext) {
            case "mob":
                response = serveMobService(session);
                break;

            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                response = serveFile(session, rootDir, mimeTypeOf(ext));
                break;

            case "mp4":
                response = serveMp4(session);
                break;

            default:
                response = serveFileStream(session, rootDir, mimeTypeOf(ext));
                break;
        }

        return response;
    }

    /**
     * Selects which DownloadContentsObject all later service calls read and update; the field is
     * shared by every request the server handles.
     */
    public void setMobileKey(String key) {
        mobileKey = key;
    }

    /**
     * Recovers the content key in steps. The user id names the preference AES_secret_key plus that
     * id, and its value and the id go to rsaDecrypt. rsaDecrypt's result is the key aesDecrypt
     * uses on the given secret, and the decrypted text is Base64-decoded into aesKey. On null
     * input or any exception, aesKey is still set to a 16-byte array, so streams created later
     * always find a key array.
     */
    public void initAesKey(String mobileAesSecretKey) {
        if (mobileAesSecretKey == null) {
            aesKey = new byte[16];
        } else {
            try {
                String userId = String.valueOf(SessionManager.getInstance(realmHelper).getUserNid());
                String rsaPriKey = PrefsUtil.getString(realmHelper, "AES_secret_key" + userId);
                String aesKeyEncrypted = CryptoHelper.rsaDecrypt(userId, rsaPriKey);

                String aesSecretKeyDecrypted = CryptoHelper.aesDecrypt(mobileAesSecretKey, aesKeyEncrypted);
                this.aesKey = Base64.decode(aesSecretKeyDecrypted, Base64.NO_WRAP);
            } catch(Exception e) {
                aesKey = new byte[16];
                AppLog.logException(TAG, e);
            }
        }

    }

    /**
     * Decrypts an AES/CTR file while it is read. read(byte[], int, int) computes the counter for
     * the block holding position, decrypts the bytes just read and advances position. skip
     * prepares a start that is not on a block boundary by keeping the preceding block in
     * previousBlock and the offset in blockOffset.
     */
    public class DecryptingFileInputStream extends FileInputStream {
        private Cipher cipher;
        /**
         * Plaintext offset of the next byte returned; position / 16 selects the counter block.
         */
        private long position;
        /**
         * Offset inside the 16-byte block where reading resumes after skip; zero means reads are
         * aligned.
         */
        private int blockOffset;
        private byte previousBlock[];
        private Key key;

        /**
         * 2^128, so the counter wraps as a 128-bit unsigned value.
         */
        private final BigInteger BLOCK_MODULUS = BigInteger.ONE.multiply(BigInteger.valueOf(2).pow(128));

        public DecryptingFileInputStream(File file) throws FileNotFoundException {
            super(file);
            initCipher();
        }

        /**
         * Builds a 128-bit AES key from at most the first 16 bytes of aesKey, with missing bytes
         * left as zero. Failures are only logged, so cipher or key can stay null.
         */
        private void initCipher() {

            try {
                cipher = Cipher.getInstance("AES/CTR/NoPadding");

                byte[] keyBytes = new byte[16];
                byte[] b = aesKey;
                int len = b.length;
                if (len > keyBytes.length) {
                    len = keyBytes.length;
                }
                System.arraycopy(b, 0, keyBytes, 0, len);
                key = new SecretKeySpec(keyBytes, "AES");
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }
        }

        @Override
        public int read() throws IOException {
            // The AES-CTR algorithm that decrypts by doing XOR(NONCE, INPUT).
            // Theoretically, you can decrypt a single byte this way, but still
            // need a whole block.
            return super.read();
        }

        @Override
        public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
            // The following needs at least AES-128-bit, because 128-bit is block
            // size for the cipher and XOR is always done as size of media block.
            //
            byte input[] = new byte[byteCount];

            int numBytes = super.read(input, byteOffset, byteCount);

            byte[] iv;

            // Counter block = (aesKey read as an unsigned integer + position / 16) mod 2^128; at
            // position 32, block index 2 is added.
            BigInteger big1 = BigInteger.ONE;
            BigInteger block = big1.multiply(BigInteger.valueOf(
                    position / 16
            ));
            BigInteger ivBigInt = new BigInteger(1, aesKey);
            ivBigInt = ivBigInt.add(block);
            ivBigInt = ivBigInt.mod(BLOCK_MODULUS);
            iv = ivBigInt.toByteArray();

            byte[] ivByte = new byte[16];

            // BigInteger.toByteArray returns 17 bytes when the top bit is set, because of a sign
            // byte, so the leading byte is dropped; shorter arrays are right-aligned into 16 bytes
            // with leading zeros.
            if (iv.length > ivByte.length) {
                byte b[] = new byte[iv.length];
                System.arraycopy(iv, 1, b, 0, iv.length - 1);
                iv = new byte[ivByte.length];
                System.arraycopy(b, 0, iv, 0, iv.length);
            }
            System.arraycopy(iv, 0, ivByte, ivByte.length - iv.length, iv.length);
            iv = ivByte;

            IvParameterSpec ivps = new IvParameterSpec(iv);

            try {
                // The cipher is re-initialised on every call, so each read starts from its own
                // counter and carries no state over from the previous call.
                cipher.init(Cipher.DECRYPT_MODE, key, ivps);
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }

            byte[] output;

            try {
                // After an unaligned skip, the saved block is put in front so decryption starts on
                // a block boundary; the output is then copied from blockOffset on, dropping the
                // bytes before the requested offset.
                if (blockOffset > 0) {
                    byte paddedInput[] = new byte[byteCount + 16];

                    System.arraycopy(previousBlock, 0, paddedInput, 0, 16);
                    System.arraycopy(input, 0, paddedInput, 16, byteCount);
                    // save last block
                    if (blockOffset + byteCount > 1024 * 16) {
                        System.arraycopy(input, byteCount - 16, previousBlock, 0, 16);
                    }

                    output = cipher.doFinal(paddedInput);
                    System.arraycopy(output, blockOffset, buffer, 0, byteCount);
                    numBytes = Math.min(byteCount, (numBytes > 0 ? numBytes : 0) + (16 - blockOffset));
                } else {
                    // Aligned case: CTR with no padding returns exactly as many bytes as it is
                    // given.
                    byte[] b = cipher.doFinal(input);
                    System.arraycopy(b, 0, buffer, 0, byteCount);
                }
            } catch (Exception e) {
                AppLog.logException(TAG, e);
            }

            position += numBytes;
            return numBytes;
        }

        /**
         * Sets position to byteCount instead of adding to it, so it lines up only as the first
         * call on a fresh stream, as serveMp4 uses it. For skip(1000), blockOffset is 8, the
         * stream skips 992 bytes and reads bytes 992 to 1007 into previousBlock.
         */
        @Override
        public long skip(long byteCount) throws IOException {
            blockOffset = (int) (byteCount % 16);
            position = byteCount;
            if (blockOffset == 0) {
                super.skip(byteCount);
            } else {
                super.skip(byteCount - blockOffset); // skip to previous block
                previousBlock = new byte[16];
                super.read(previousBlock, 0, 16); // read prev. block
            }
            return byteCount;
        }
    }
}

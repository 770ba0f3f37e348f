/*
 * Talks to the chat engine over HTTP GET, keeping the engine's session id between calls and
 * sending it back as a JSESSIONID cookie. sendUserInput, sendLogin and sendEndSession all go
 * through sendCommand. sendCommand calls sendRequest, which builds a query URL from the command,
 * the input, the signed-in user's session data and the drawer's current selection, then decodes
 * and parses the reply into a response object. sendCommand stores any new session id, hands the
 * response to the ResponseListener2 and marks the session started; a reply flagged as failed
 * triggers one profile call and a single resend. The listener must be set before any command is
 * sent, since outcomes are reported through it without a null check.
 */
package net.garvotro.mobile.chatbot.input;

import android.content.Context;
import android.text.TextUtils;

import com.scic3.ciw.sess.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

import net.garvotro.libedutto.api.ApiClient;
import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.JsonCodec;
import net.garvotro.libedutto.util.TextFormatter;
import net.garvotro.mobile.activity.view.LeftDrawerView;
import net.garvotro.mobile.chatbot.vo.teneo.TeneoResponseVo;

/**
 * Teneo 쿼리 연동용 클라이언트
 * <p/>
 * Teneo 쿼리 관련 action & parameter 정리
 * command : request, login, endsession
 */
public class TeneoClient
{
    private static final String LOG_TAG = TeneoClient.class.getCanonicalName();

    /**
     * Empty until the first successful response; replaced whenever a response carries a different
     * id, and sent as the cookie on each later request.
     */
    private String            sessionId;
    /**
     * Becomes true after the first response reaches the listener and is never set back to false
     * here, not even by endsession.
     */
    private boolean           sessionStarted;
    private ResponseListener2 listener;
    private final Context     context;
    private final ApiClient   httpClient;

    public TeneoClient(final Context context)
    {
        this.sessionId      = "";
        this.sessionStarted = false;
        this.context        = context;
        this.httpClient     = new ApiClient(context);
    }

    public void sendUserInput(final String userInput, final boolean voiceMode)
    {
        sendCommand("request", userInput, voiceMode);
    }

    /**
     * Does nothing when context or callback is null. A null command builds the bare endsession URL
     * with no parameters; otherwise the URL gets the standard JSON view and a command, then user,
     * session, language and selection parameters in a fixed order.
     */
    private void sendRequest(final String command, final String userInput,
                             final String httpSession, final ApiClient.ResultCallback resultCallback)
    {
        if((context != null) && (resultCallback != null))
        {
            final String              serverUrl;
            final String              query;
            final SessionManager      sessionManager = SessionManager.getInstance(context);

            if("release".equalsIgnoreCase("release"))
            {
                // A run points the engine at another host, as ServerConfig does the backend:
                // -Dchatbot.url=http://127.0.0.1:PORT/ (e.g. the engine stand-in on this machine).
                serverUrl = System.getProperty("chatbot.url", "https://assistant.example/assistant-1/");
            }
            else if("stage".equalsIgnoreCase("release"))
            {
                serverUrl = "https://assistant-qa.example/assistant-1/";
            }
            else
            {
                serverUrl = "https://assistant-dev.example/assistant-1/";
            }

            // Endsession is a path on the server URL rather than a command parameter, so the two
            // URL forms diverge from here on.
            if(command != null)
            {
                query = serverUrl.concat("?viewname=STANDARDJSON").concat("&command=");
            }
            else
            {
                query = serverUrl.concat("endsession");
            }

            final String url;

            if (command != null)
            {
                String requestUrl;

                // Non-null input always produces command=request with the input URL-encoded as
                // UTF-8, whatever command the caller passed; null input produces command=login.
                // For example "hi there" becomes &userinput=hi+there.
                if (userInput != null)
                {
                    String encodedInput;
                    try
                    {
                        encodedInput = URLEncoder.encode(userInput, "UTF-8");
                        requestUrl = query.concat("request").concat("&userinput=" + encodedInput);
                    }
                    catch(UnsupportedEncodingException e)
                    {
                        AppLog.logException(LOG_TAG, e);

                        requestUrl = query.concat("request").concat(userInput);
                    }
                }
                else
                {
                    requestUrl = query.concat("login");

                    this.httpClient.post("/cmm/eco/usr/ProfileMob/selectMyInfo.mob", null, null, new ApiClient.ResultCallback()
                    {
                        @Override
                        public void onSuccess(Object result, String status)
                        {
                        }

                        @Override
                        public void onFailure(String status, String message)
                        {

                        }
                    });
                }

                String username;

                // The selected menu URL is static state on the drawer view, so the value sent is
                // whatever was selected last, UTF-8 encoded.
                if (!TextUtils.isEmpty(LeftDrawerView.selectedMenuUrl))
                {
                    try
                    {
                        username = URLEncoder.encode(LeftDrawerView.selectedMenuUrl, "UTF-8");
                        requestUrl = requestUrl.concat("&username=" + "" + "&username=" + username);
                    }
                    catch(UnsupportedEncodingException e)
                    {
                        AppLog.logException(LOG_TAG, e);
                    }
                }

                if (sessionManager != null)
                {
                    String userlangcd = "";
                    if(!TextUtils.isEmpty(sessionManager.getLanguageCode()))
                    {
                        // Only the part before the first underscore is sent, so "en_US" becomes
                        // userlangcd=en.
                        userlangcd = "&userlangcd=" + TextFormatter.emptyIfBlank(sessionManager.getLanguageCode()).split("_")[0];
                    }
                    String cookie = "";
                    if(!TextUtils.isEmpty(sessionManager.getSession()))
                    {
                        // Only the first cookie pair is kept, so "SID=abc; Path=/" becomes
                        // cookie=SID=abc.
                        cookie = "&cookie=" + TextFormatter.emptyIfBlank(sessionManager.getSession()).split(";")[0];
                    }
                    String userid = "";
                    if(!TextUtils.isEmpty(sessionManager.getId()))
                    {
                        // Each of the four parameters is appended only when its value is
                        // non-empty, so a session with none of them set adds nothing.
                        userid     = "&userid="    + TextFormatter.emptyIfBlank(sessionManager.getId());
                    }
                    String tenantid = "";
                    if(!TextUtils.isEmpty(sessionManager.getTenantId()))
                    {
                        tenantid   = "&tenantid="  + TextFormatter.emptyIfBlank(sessionManager.getTenantId());
                    }
                    requestUrl = requestUrl.concat(userlangcd + cookie + userid + tenantid);
                }

                String orgnid = "";
                // The selected category id also comes from the drawer's static state and is sent
                // in its toString form.
                if(LeftDrawerView.selectedCategoryNid != null)
                {
                    orgnid    = "&orgnid="   + LeftDrawerView.selectedCategoryNid.toString();
                }
                String domain = "";
                if(!TextUtils.isEmpty("https://www.learning.example/frt"))
                {
                    domain  = "&domain="  + "https://www.learning.example/frt";
                }

                url = requestUrl.concat(orgnid + domain);
            }
            else
            {
                url = query;
            }

            // 쿼리에 세션 쿠키가 들어가므로 경로만 남긴다
            AppLog.logDebug(LOG_TAG, "Teneo request : " + url.split("\\?")[0]);

            // The cookie argument carries this client's engine session id, which is empty on the
            // very first request. The callback casts its result to String, so this call is
            // expected to hand back the raw body.
            this.httpClient.get(url,
                        null,
                        TeneoResponseVo.class,
                        new ApiClient.ResultCallback()
                        {
                            @Override
                            public void onSuccess(Object result, String status)
                            {
                                String str = (String)result;
                                try
                                {
                                    // Decoding and then unwrapping quoted objects turns
                                    // "extraData":"{...}" into "extraData":{...} so nested objects
                                    // sent as strings parse as objects, and em highlight tags are
                                    // stripped. If decoding throws, none of the replacements run
                                    // and the raw body is parsed as it is.
                                    str = URLDecoder.decode(str, "UTF-8")
                                            .replace("\"{", "{")
                                            .replace("}\"", "}")
                                            .replace("<em>", "")
                                            .replace("</em>", "");
                                }
                                catch(UnsupportedEncodingException e)
                                {
                                    AppLog.logException(LOG_TAG, e);
                                }
                                AppLog.logDebug(LOG_TAG, "Teneo response : " + str);

                                try
                                {
                                    // Only the responseData member is kept: it is serialised back
                                    // to JSON and parsed as the response type. A null map or any
                                    // parsing exception is reported as a network error, and an
                                    // empty responseData as success with a null result.
                                    final Map<String, Object> map = JsonCodec.toMap(str);

                                    if (map == null)
                                    {
                                        resultCallback.onFailure(context.getString(R.string.network_error_message_1), "");
                                    }
                                    else
                                    {
                                        final String      json = JsonCodec.toJson(map.get("responseData"));
                                        if (TextUtils.isEmpty(json))
                                        {
                                            resultCallback.onSuccess(null, null);
                                        }
                                        else
                                        {
                                            final Object obj  = JsonCodec.fromJson(json, TeneoResponseVo.class);
                                            if (obj instanceof TeneoResponseVo)
                                            {
                                                resultCallback.onSuccess(obj, "");
                                            }
                                        }
                                    }
                                }
                                catch(Exception e)
                                {
                                    resultCallback.onFailure(context.getString(R.string.network_error_message_1), "");
                                }
                            }

                            @Override
                            public void onFailure(String status, String message)
                            {
                                // Transport failures pass their status and message through
                                // unchanged.
                                resultCallback.onFailure(status, message);
                            }
                        }, "JSESSIONID=" + httpSession, true);
        }
        return;
    }

    public void sendCommand(final String command, final String userInput, final boolean voiceMode)
    {
        sendCommand(command, userInput, voiceMode, false);
    }

    /**
     * Retried is false on the first attempt and true on the single resend, which limits the
     * profile-and-resend cycle to one round.
     */
    private void sendCommand(final String command, final String userInput, final boolean voiceMode, final boolean retried)
    {
        sendRequest(command, userInput, sessionId, new ApiClient.ResultCallback()
        {
            @Override
            public void onSuccess(Object result, String status)
            {
                // An empty responseData yields a null result, which needs no further handling.
                final TeneoResponseVo obj = (TeneoResponseVo)result;
                if (obj == null)
                {
                    return;
                }

                // A "-1" result or a FAILURE action calls the profile endpoint and then resends
                // the same command once. A profile failure or a repeated failure is reported
                // to the listener as an error.
                if ("-1".equals(obj.getExtraData().getNumberResult())
                        || "FAILURE".equalsIgnoreCase(obj.getExtraData().getActionType()))
                {
                    if (retried)
                    {
                        listener.onError(context.getString(R.string.network_error_message_1), "");
                        return;
                    }
                    // 내 정보 조회 후 재요청
                    httpClient.post("/cmm/eco/usr/ProfileMob/selectMyInfo.mob", null, null,
                            new ApiClient.ResultCallback()
                            {
                                @Override
                                public void onSuccess(Object result, String status)
                                {
                                    sendCommand(command, userInput, voiceMode, true);
                                }

                                @Override
                                public void onFailure(String status, String message)
                                {
                                    listener.onError(status, message);
                                }
                            });
                }
                else
                {
                    // Copies the caller's voice flag onto the response before the listener sees
                    // it.
                    obj.isVoiceMode = voiceMode;

                    try
                    {
                        // URLDecoder turns a plus into a space, so pluses are escaped first to
                        // survive: "1+1%3D2" becomes "1%2B1%3D2" and decodes to "1+1=2".
                        obj.setAnswer(URLDecoder.decode(obj.getAnswer().replace("+", "%2B"), "UTF-8").replace("%2B", "+"));
                    }
                    catch (UnsupportedEncodingException e1)
                    {
                        AppLog.logException(LOG_TAG, e1);
                    }

                    if (TextUtils.isEmpty(sessionId) || !TextUtils.equals(obj.getResponseSession().getId(), sessionId))
                    {
                        // 세션 id가 없거나 바뀌면 저장한다
                        sessionId = obj.getResponseSession().getId();
                    }

                    // The listener runs before sessionStarted is set, so inside onResponse for the
                    // very first reply isSessionStarted still reports false.
                    listener.onResponse(obj);

                    if(!sessionStarted)
                    {
                        sessionStarted = true;
                    }
                }
            }

            @Override
            public void onFailure(String status, String message)
            {
                // Failures of the main request are reported directly and not retried; only replies
                // the engine flags as failed get the profile resend.
                listener.onError(status, message);
            }
        });
    }

    public interface ResponseListener2
    {
        void onResponse(TeneoResponseVo response);
        void onError(String status, String message);
    }

    public boolean isSessionStarted()
    {
        return sessionStarted;
    }

    public void sendLogin()
    {
        // A null input is what makes sendRequest emit command=login; only the non-null value of
        // the command string matters here.
        sendCommand("login", null, false);
    }

    public void sendEndSession()
    {
        // A null command selects the endsession URL; the stored session id still goes along as the
        // cookie, and sessionId and sessionStarted are left as they were.
        sendCommand(null, null, false);
    }

    public void setResponseListener(final ResponseListener2 listener)
    {
        this.listener = listener;
    }
}

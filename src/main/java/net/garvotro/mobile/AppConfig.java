/*
 * Holds the app's feature switches and lookup maps as static constants, so readers can check a
 * flag or fetch an entry without creating an instance.
 */
package net.garvotro.mobile;

import java.util.HashMap;
import java.util.Map;

/**
 * 프로덕트 정보 기초설정용 클래스
 */
public final class AppConfig {
    /**
     * 로깅정보 출력 여부
     */
    public static final Boolean DEBUG_MODE = false;

    /**
     * 연동 앱 정보
     */
    public static final Map<String, Map<String, String> > CARRIER_APPS =
            new HashMap<String, Map<String, String>>() {{
                // The outer map is keyed by an app label, and each entry is a map with title,
                // icon, url and packageNmae keys; url is a path with no host. final fixes only the
                // references: both levels are mutable HashMaps built by double-brace
                // initialisation, which creates anonymous subclasses.
                put("Elite", new HashMap<String, String>() {{
                    put("title", "Partner Portal");
                    put("icon", "samsung_elite_icon");
                    put("url", "/cmm/eco/usr/Login/selectSaSsoMob.view");
                    put("packageNmae", "com.example.partner.portal");
                }});
            }};

    /**
     * SSO 기능 사용 여부
     */
    public static final Boolean SSO_ENABLED = true;

    /**
     * WebView 캐시 기능 사용 여부
     */
    public static final Boolean CACHE_ENABLED = false;
    /**
     * 오프라인 기능 사용 여부
     */
    public static final Boolean OFFLINE_ENABLED = true;

    public static final Boolean AUTO_SYNC_ENABLED = true;

    /**
     * 외부 로그인 사용자 구분코드 003 사용 여부 (아니면 002)
     */
    public static final Boolean altUserSeCd = false;

    /**
     * 로깅 기능 사용 여부
     */
    public static final Boolean LOGGING_ENABLED = true;
    /**
     * 애널리틱스 기능 사용 여부
     */
    public static final Boolean ANALYTICS_ENABLED = true;

    /**
     * 계정관리 URL 맵
     * key : 계정 타이틀
     * value : 계정관리 URL
     */
    public static final Map<String, String> ACCOUNT_URLS =
            new HashMap<String, String>() { {
                put("Samsung Account", "https://www.partner-portal.example");
            }};
}

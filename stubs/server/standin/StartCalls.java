package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.IntNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the app's backend server: the calls of the app's start path (splash, update check,
 * login, logout). Shapes follow login.view.LoadingFragment, login.model.LoginModel and the update
 * checks of login.view.LoginFragment and common.activity.HomeActivity.
 *
 * The other calls the login screens make before anyone is logged in (phone/checkPhone,
 * phone/sendVerifyCode, phone/validCode, phone/register) belong with {@code routes.open} too when
 * they are added.
 */
final class StartCalls {

    /** The fields of the app's greenDAO User that a login answer carries. */
    static final String[] USER_FIELDS = {"userId", "userName", "realName", "photo", "foreignFlag", "userCode",
            "phone", "sexName", "politicalStatus", "nation", "deptName", "birthDayStr"};

    static void register(Routes routes, Store store) {
        // {"data": int}; 1 = grey theme.
        routes.open("GET", "phone/common/getWebSiteGray",
                request -> Reply.json(Reply.data(IntNode.valueOf(store.data.path("webSiteGray").asInt()))));

        // {"data": [LoadingData{picUrl, url, type, objId}]}
        routes.open("GET", "phone/getAdList", request -> {
            ArrayNode ads = Reply.JSON.createArrayNode();
            for (JsonNode ad : store.list("ads")) {
                ObjectNode item = ads.addObject();
                item.put("picUrl", store.absolute(ad.path("picUrl").asText()));
                item.put("url", store.absolute(ad.path("url").asText()));
                item.put("type", ad.path("type").asInt());
                item.put("objId", ad.path("objId").asInt());
            }
            return Reply.json(Reply.data(ads));
        });

        routes.open("GET", "phone/version/getVersion", request -> version(request, store));
        routes.open("POST", "phone/login", request -> login(request, store));

        // Ends the session of the cookie; with none, there is nothing to end.
        routes.open("POST", "phone/logout", request -> {
            store.closeSession(request.sessionId);
            return Reply.json(Reply.result(true, "退出成功", null));
        });
    }

    /**
     * code=<the app's versionCode>&osType=0 -> {"data": {"curr": AppVersion, "latest": AppVersion}}:
     * curr is the record of the asked code (null when there is none), latest the highest code.
     */
    private static Reply version(Request request, Store store) {
        int code;
        try {
            code = Integer.parseInt(request.param("code"));
        } catch (NumberFormatException e) {
            code = -1;
        }
        String osType = request.params.getOrDefault("osType", "0");
        JsonNode curr = null;
        JsonNode latest = null;
        for (JsonNode version : store.list("versions")) {
            if (!version.path("osType").asText("0").equals(osType)) {
                continue;
            }
            if (version.path("code").asInt() == code) {
                curr = version;
            }
            if (latest == null || version.path("code").asInt() > latest.path("code").asInt()) {
                latest = version;
            }
        }
        ObjectNode data = Reply.JSON.createObjectNode();
        data.set("curr", appVersion(curr, store));
        data.set("latest", appVersion(latest, store));
        return Reply.json(Reply.data(data));
    }

    /** AppVersion: code (a string holding an int), version, address (APK URL), memo, forceFlag. */
    private static JsonNode appVersion(JsonNode version, Store store) {
        if (version == null) {
            return NullNode.getInstance();
        }
        ObjectNode item = Reply.JSON.createObjectNode();
        item.put("code", String.valueOf(version.path("code").asInt()));
        item.put("version", version.path("version").asText());
        item.put("address", store.absolute(version.path("address").asText()));
        item.put("memo", version.path("memo").asText());
        item.put("forceFlag", version.path("forceFlag").asInt());
        return item;
    }

    /**
     * username = AES(login name), password = AES(MD5 hex of the password) when md5=1 (else AES of the
     * password itself), registrationId, pushPlatform ->
     * {success, message, data: {sessionId, user}}, data null on failure.
     */
    private static Reply login(Request request, Store store) {
        String login;
        String password;
        try {
            login = Crypto.decrypt(request.param("username"));
            password = Crypto.decrypt(request.param("password"));
        } catch (Exception e) {
            return Reply.json(Reply.failure("用户名或密码错误"));
        }
        if (!"1".equals(request.param("md5"))) {
            password = Crypto.md5(password);
        }
        ObjectNode user = store.findUser(login);
        if (user == null) {
            return Reply.json(Reply.failure("用户名或密码错误"));
        }
        if (!user.hasNonNull("passwordMd5")) {
            return Reply.json(Reply.failure("账号未激活，请先激活账号"));
        }
        if (!password.equalsIgnoreCase(user.get("passwordMd5").asText())) {
            return Reply.json(Reply.failure("用户名或密码错误"));
        }
        // Kept for push messages to this device.
        user.put("registrationId", request.params.getOrDefault("registrationId", ""));
        user.put("pushPlatform", request.params.getOrDefault("pushPlatform", ""));

        ObjectNode data = Reply.JSON.createObjectNode();
        data.put("sessionId", store.openSession(user));
        data.set("user", user(user));
        return Reply.json(Reply.result(true, "登录成功", data));
    }

    /** A user as the app's User bean reads it; every field is sent, null when the data has none. */
    static ObjectNode user(ObjectNode user) {
        ObjectNode item = Reply.JSON.createObjectNode();
        for (String field : USER_FIELDS) {
            item.set(field, user.hasNonNull(field) ? user.get(field) : NullNode.getInstance());
        }
        return item;
    }
}

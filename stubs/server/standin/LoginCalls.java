package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;

/**
 * Stand-in for the app's backend server: the calls of the login and account screens that come
 * before anyone is logged in (phone/login and phone/logout are in {@link StartCalls}). Shapes
 * follow login.model.LoginModel: every answer is {success, message, data}.
 *
 * Text messages to phones are kept in the list "smsCodes" ({phone, code, sentAt, validated}): the
 * latest code sent to a phone is the one that counts, for {@link #CODE_MINUTES} minutes.
 *
 * phone/register serves three screens, told apart by which field is empty: activation
 * (ActivateAccountFragment: phone, user name and password), choosing a user name
 * (ActivateUserNameFragment: user name and password, the user of the session) and a forgotten
 * password (LoginForgetFragment: phone and password). The screens allow only strong passwords, so
 * a password set here clears the account's "weakPassword" mark (read by phone/weakPas).
 */
final class LoginCalls {

    static final int CODE_MINUTES = 10;

    static void register(Routes routes, Store store) {
        routes.open("POST", "phone/checkPhone", request -> checkPhone(request, store));
        routes.open("POST", "phone/sendVerifyCode", request -> sendVerifyCode(request, store));
        routes.open("POST", "phone/validCode", request -> validCode(request, store));
        routes.open("POST", "phone/register", request -> register(request, store));
    }

    /**
     * phone, flag (0 = activation: the account must not be activated yet; 1 = forgotten password:
     * it must be) -> {success, message, data: User} with the account's user (real name, user code)
     * on success.
     */
    private static Reply checkPhone(Request request, Store store) {
        ObjectNode user = userByPhone(request.param("phone"), store);
        if (user == null) {
            return Reply.json(Reply.failure("该手机号未登记，请联系管理员"));
        }
        boolean activated = user.hasNonNull("passwordMd5");
        if ("0".equals(request.param("flag")) && activated) {
            return Reply.json(Reply.failure("该账号已激活，请直接登录"));
        }
        if (!"0".equals(request.param("flag")) && !activated) {
            return Reply.json(Reply.failure("该账号未激活，请先激活账号"));
        }
        return Reply.json(Reply.result(true, "", StartCalls.user(user)));
    }

    /** phone -> {success, message}; a new six-digit code is "sent" to a registered phone. */
    private static Reply sendVerifyCode(Request request, Store store) {
        String phone = request.param("phone");
        if (userByPhone(phone, store) == null) {
            return Reply.json(Reply.failure("该手机号未登记，请联系管理员"));
        }
        removeCodes(phone, store);
        ObjectNode sms = store.list("smsCodes").addObject();
        sms.put("phone", phone);
        sms.put("code", String.format("%06d", (int) (Math.random() * 1000000)));
        sms.put("sentAt", System.currentTimeMillis());
        sms.put("validated", false);
        return Reply.json(Reply.result(true, "验证码已发送", null));
    }

    /** phone, verifyCode -> {success, message}; a right code is marked validated. */
    private static Reply validCode(Request request, Store store) {
        ObjectNode sms = code(request.param("phone"), store);
        if (sms == null) {
            return Reply.json(Reply.failure("请先获取验证码"));
        }
        if (!sms.get("code").asText().equals(request.param("verifyCode"))) {
            return Reply.json(Reply.failure("验证码错误"));
        }
        sms.put("validated", true);
        return Reply.json(Reply.result(true, "验证通过", null));
    }

    /** phone, userName, password: each AES, the password as the MD5 hex -> {success, message}. */
    private static Reply register(Request request, Store store) throws Exception {
        String phone = Crypto.decrypt(request.param("phone"));
        String userName = Crypto.decrypt(request.param("userName"));
        String passwordMd5 = Crypto.decrypt(request.param("password"));

        if (!userName.isEmpty() && !phone.isEmpty()) {
            // Activation: the phone's code must have been validated.
            ObjectNode user = userByPhone(phone, store);
            ObjectNode sms = code(phone, store);
            if (user == null || user.hasNonNull("passwordMd5")) {
                return Reply.json(Reply.failure("该账号不存在或已激活"));
            }
            if (sms == null || !sms.get("validated").asBoolean()) {
                return Reply.json(Reply.failure("请先验证手机验证码"));
            }
            if (nameTaken(userName, user, store)) {
                return Reply.json(Reply.failure("用户名已存在"));
            }
            user.put("userName", userName);
            user.put("passwordMd5", passwordMd5);
            user.put("weakPassword", false);
            removeCodes(phone, store);
            return Reply.json(Reply.result(true, "激活成功", null));
        }
        if (!userName.isEmpty()) {
            // A user name for the logged-in account, which has none.
            ObjectNode user = request.user;
            if (user == null) {
                String message = store.isKicked(request.sessionId) ? "hasKick" : "登录已过期，请重新登录";
                return Reply.json(511, Reply.failure(message));
            }
            if (user.hasNonNull("userName") && !user.get("userName").asText().isEmpty()) {
                return Reply.json(Reply.failure("该账号已有用户名"));
            }
            if (nameTaken(userName, user, store)) {
                return Reply.json(Reply.failure("用户名已存在"));
            }
            user.put("userName", userName);
            user.put("passwordMd5", passwordMd5);
            user.put("weakPassword", false);
            return Reply.json(Reply.result(true, "设置成功", null));
        }
        if (!phone.isEmpty()) {
            // A forgotten password: the phone's code must have been validated.
            ObjectNode user = userByPhone(phone, store);
            ObjectNode sms = code(phone, store);
            if (user == null || !user.hasNonNull("passwordMd5")) {
                return Reply.json(Reply.failure("该账号不存在或未激活"));
            }
            if (sms == null || !sms.get("validated").asBoolean()) {
                return Reply.json(Reply.failure("请先验证手机验证码"));
            }
            user.put("passwordMd5", passwordMd5);
            user.put("weakPassword", false);
            removeCodes(phone, store);
            return Reply.json(Reply.result(true, "密码已重置", null));
        }
        return Reply.json(Reply.failure("请输入手机号码或用户名"));
    }

    private static ObjectNode userByPhone(String phone, Store store) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (JsonNode user : store.list("users")) {
            if (phone.equals(user.path("phone").asText(null))) {
                return (ObjectNode) user;
            }
        }
        return null;
    }

    /** Another account already logs in with this name (as user name, phone or user code). */
    private static boolean nameTaken(String userName, ObjectNode user, Store store) {
        ObjectNode other = store.findUser(userName);
        return other != null && other != user;
    }

    /** The latest code sent to the phone, if it has not run out. */
    private static ObjectNode code(String phone, Store store) {
        long since = System.currentTimeMillis() - CODE_MINUTES * 60 * 1000L;
        for (JsonNode sms : store.list("smsCodes")) {
            if (sms.path("phone").asText().equals(phone) && sms.path("sentAt").asLong() >= since) {
                return (ObjectNode) sms;
            }
        }
        return null;
    }

    private static void removeCodes(String phone, Store store) {
        for (Iterator<JsonNode> codes = store.list("smsCodes").iterator(); codes.hasNext(); ) {
            if (codes.next().path("phone").asText().equals(phone)) {
                codes.remove();
            }
        }
    }
}

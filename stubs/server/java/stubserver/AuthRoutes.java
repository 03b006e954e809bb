// Part of the backend stand-in (see BackendServer): the authentication endpoints, with accounts, one-time codes and access tokens in memory.
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * POST auth/check-user, auth/send-otp, auth/consumer/sign-up, auth/consumer/sign-in,
 * token/generate-token, auth/forgot-password, auth/verify-email-otp, auth/verify-otp,
 * auth/reset-password and auth/consumer-logout, all with form fields. The JSON names are those of
 * the app's beans checkusersignup, sendotp, signup, signinapiresponse, getaccesstokenresponse,
 * forgotpasswordapiresponse and forgotpasswordmobileapiresponse.
 *
 * <p>There is no SMS or e-mail here: a code the server generates is "delivered" in the reply's
 * payload (otp or email_verification_code), where the app reads it.
 */
final class AuthRoutes {

    /** How long a one-time code, and the permission to reset a password that it gives, stays valid. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    static final int MIN_PASSWORD_LENGTH = 6;

    private final BackendServer server;
    /** Codes waiting to be verified, by purpose and who they were sent to, e.g. "signUp 218 912345678". */
    private final Map<String, Code> codes = new HashMap<>();
    /** Who may set a new password (verified a forgot-password code): "mobile 218 912345678" or "email a@b.c" -> expiry. */
    private final Map<String, Long> resetAllowed = new HashMap<>();

    private static final class Code {
        final String value;
        final long expires;

        Code(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    AuthRoutes(BackendServer server) {
        this.server = server;
        server.route("POST", "auth/check-user", this::checkUser);
        server.route("POST", "auth/send-otp", this::sendOtp);
        server.route("POST", "auth/consumer/sign-up", this::signUp);
        server.route("POST", "auth/consumer/sign-in", this::signIn);
        server.route("POST", "token/generate-token", this::generateToken);
        server.route("POST", "auth/forgot-password", this::forgotPassword);
        server.route("POST", "auth/verify-email-otp", this::verifyEmailCode);
        server.route("POST", "auth/verify-otp", this::verifyOtp);
        server.route("POST", "auth/reset-password", this::resetPassword);
        server.route("POST", "auth/consumer-logout", this::logout);
    }

    /**
     * Fields mobile_country_code, mobile, email (may be blank), request_type ("signUp"), type, code.
     * Payload {"isNewUser": true}; a number or e-mail that is taken is a 409 with the reason, which
     * the sign-up screen shows.
     */
    private BackendServer.Reply checkUser(BackendServer.Request request) {
        String countryCode = countryCode(request);
        String mobile = mobile(request);
        String email = email(request);
        if (server.userByMobile(countryCode, mobile) != null) {
            throw new BackendServer.ApiError(409, "This mobile number is already registered. Please sign in.");
        }
        if (!email.isEmpty() && server.userByEmail(email) != null) {
            throw new BackendServer.ApiError(409, "This e-mail address is already registered. Please sign in.");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("isNewUser", true);
        return BackendServer.ok("New user", payload);
    }

    /**
     * Fields type, mobile, mobile_country_code, request_type, code, and user_id for "edit".
     * request_type "signUp": a code for a number not yet registered; "edit": a code for a signed-in
     * user's new number. Payload {"otp"}.
     */
    private BackendServer.Reply sendOtp(BackendServer.Request request) {
        String countryCode = countryCode(request);
        String mobile = mobile(request);
        String requestType = request.require("request_type");
        String key;
        if (requestType.equalsIgnoreCase("signUp")) {
            if (server.userByMobile(countryCode, mobile) != null) {
                throw new BackendServer.ApiError(409, "This mobile number is already registered. Please sign in.");
            }
            key = "signUp " + BackendServer.phoneKey(countryCode, mobile);
        } else if (requestType.equalsIgnoreCase("edit")) {
            BackendServer.User user = signedInAs(request);
            BackendServer.User owner = server.userByMobile(countryCode, mobile);
            if (owner == user) {
                throw new BackendServer.ApiError(400, "This is already your mobile number.");
            }
            if (owner != null) {
                throw new BackendServer.ApiError(409, "This mobile number is used by another account.");
            }
            key = "edit " + user.id + " " + BackendServer.phoneKey(countryCode, mobile);
        } else {
            throw new BackendServer.ApiError(400, "Unknown request_type: " + requestType);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("otp", issueCode(key));
        return BackendServer.ok("An OTP has been sent to " + countryCode + " " + mobile, payload);
    }

    /**
     * register_type "email": fields email (may be blank), mobile, mobile_country_code, otp (from
     * send-otp "signUp"), password, name, device_id, device_token, device_type, device_name,
     * user_type, code; creates the account. register_type "google" / "fb" / "facebook": fields
     * social_id, email, name and the device fields; signs in the account with that social id, or
     * creates it. Payload: the account (Payload_SignUpApiResponse).
     */
    private BackendServer.Reply signUp(BackendServer.Request request) {
        String registerType = request.require("register_type").toLowerCase();
        if (registerType.equals("email")) {
            return signUpWithMobile(request);
        }
        if (registerType.equals("google") || registerType.equals("fb") || registerType.equals("facebook")) {
            return signUpWithSocial(request, registerType);
        }
        throw new BackendServer.ApiError(400, "Unknown register_type: " + registerType);
    }

    private BackendServer.Reply signUpWithMobile(BackendServer.Request request) {
        String name = request.require("name");
        String countryCode = countryCode(request);
        String mobile = mobile(request);
        String email = email(request);
        String password = request.require("password");
        String otp = request.require("otp");
        checkNewPassword(password);
        if (server.userByMobile(countryCode, mobile) != null) {
            throw new BackendServer.ApiError(409, "This mobile number is already registered. Please sign in.");
        }
        if (!email.isEmpty() && server.userByEmail(email) != null) {
            throw new BackendServer.ApiError(409, "This e-mail address is already registered. Please sign in.");
        }
        useCode("signUp " + BackendServer.phoneKey(countryCode, mobile), otp, "OTP");

        BackendServer.User user = server.newUser();
        user.registerType = "email";
        user.name = name;
        user.email = email;
        user.mobile = mobile;
        user.mobileCountryCode = countryCode;
        user.setPassword(password);
        rememberDevice(user, request);
        return BackendServer.ok("Your account has been created", account(user));
    }

    private BackendServer.Reply signUpWithSocial(BackendServer.Request request, String registerType) {
        String socialId = request.require("social_id");
        for (BackendServer.User user : server.users.values()) {
            if (user.socialId.equals(socialId)) {
                rememberDevice(user, request);
                return BackendServer.ok("Signed in", account(user));
            }
        }
        String email = email(request);
        if (!email.isEmpty() && server.userByEmail(email) != null) {
            throw new BackendServer.ApiError(409,
                    "This e-mail address is already registered. Please sign in with your mobile number and password.");
        }
        BackendServer.User user = server.newUser();
        user.registerType = registerType.equals("facebook") ? "fb" : registerType;
        user.socialId = socialId;
        user.name = trimmed(request.param("name"));
        user.email = email;
        rememberDevice(user, request);
        return BackendServer.ok("Your account has been created", account(user));
    }

    /**
     * Fields mobile + mobile_country_code (or email instead), password, device_id, device_token,
     * device_type, device_name, user_type, code, login_latitude, login_longitude, login_address.
     * Payload: the account (Payload_SignInApiResponse). An unknown user or a wrong password is a 400.
     */
    private BackendServer.Reply signIn(BackendServer.Request request) {
        String password = request.require("password");
        BackendServer.User user;
        String failure;
        if (!trimmed(request.param("mobile")).isEmpty()) {
            user = server.userByMobile(request.require("mobile_country_code"), request.require("mobile"));
            failure = "Invalid mobile number or password";
        } else if (!trimmed(request.param("email")).isEmpty()) {
            user = server.userByEmail(request.require("email"));
            failure = "Invalid e-mail address or password";
        } else {
            throw new BackendServer.ApiError(400, "Please enter your mobile number or e-mail address");
        }
        if (user == null || !user.checkPassword(password)) {
            throw new BackendServer.ApiError(400, failure);
        }
        rememberDevice(user, request);
        return BackendServer.ok("Signed in", account(user));
    }

    /** Field user_id (consumer_id from sign-in or sign-up). Payload: the access token, a string. */
    private BackendServer.Reply generateToken(BackendServer.Request request) {
        String userId = request.require("user_id");
        if (server.user(userId) == null) {
            throw new BackendServer.ApiError(404, "There is no account with user id " + userId);
        }
        return BackendServer.ok("Access token", server.issueToken(userId));
    }

    /**
     * Fields type, lang_code, request_type, and email ("email") or mobile + mobile_country_code
     * ("mobile"). Payload {"email_verification_code"} or {"otp"}.
     */
    private BackendServer.Reply forgotPassword(BackendServer.Request request) {
        String requestType = request.require("request_type");
        JsonObject payload = new JsonObject();
        if (requestType.equalsIgnoreCase("email")) {
            String email = request.require("email");
            if (server.userByEmail(email) == null) {
                throw new BackendServer.ApiError(404, "No account is registered with this e-mail address.");
            }
            payload.addProperty("email_verification_code", issueCode("email " + email.toLowerCase()));
            return BackendServer.ok("A verification code has been sent to " + email, payload);
        }
        if (requestType.equalsIgnoreCase("mobile")) {
            String countryCode = countryCode(request);
            String mobile = request.require("mobile");
            if (server.userByMobile(countryCode, mobile) == null) {
                throw new BackendServer.ApiError(404, "No account is registered with this mobile number.");
            }
            payload.addProperty("otp", issueCode("forgot " + BackendServer.phoneKey(countryCode, mobile)));
            return BackendServer.ok("An OTP has been sent to " + countryCode + " " + mobile, payload);
        }
        throw new BackendServer.ApiError(400, "Unknown request_type: " + requestType);
    }

    /** Fields type, email, email_verification_code, code: checks the forgot-password code; the e-mail may then reset its password. */
    private BackendServer.Reply verifyEmailCode(BackendServer.Request request) {
        String email = request.require("email").toLowerCase();
        useCode("email " + email, request.require("email_verification_code"), "verification code");
        resetAllowed.put("email " + email, System.currentTimeMillis() + CODE_LIFETIME_MS);
        return BackendServer.ok("Code verified", null);
    }

    /**
     * Fields type, request_type, mobile, mobile_country_code, otp, code, and user_id for "edit".
     * "forgot": checks the forgot-password OTP; the number may then reset its password. "edit":
     * checks the OTP sent for the signed-in user's new number and makes it the account's number.
     */
    private BackendServer.Reply verifyOtp(BackendServer.Request request) {
        String requestType = request.require("request_type");
        String countryCode = countryCode(request);
        String mobile = mobile(request);
        String otp = request.require("otp");
        String phone = BackendServer.phoneKey(countryCode, mobile);
        if (requestType.equalsIgnoreCase("forgot")) {
            useCode("forgot " + phone, otp, "OTP");
            resetAllowed.put("mobile " + phone, System.currentTimeMillis() + CODE_LIFETIME_MS);
            return BackendServer.ok("OTP verified", null);
        }
        if (requestType.equalsIgnoreCase("edit")) {
            BackendServer.User user = signedInAs(request);
            useCode("edit " + user.id + " " + phone, otp, "OTP");
            BackendServer.User owner = server.userByMobile(countryCode, mobile);
            if (owner != null && owner != user) {
                throw new BackendServer.ApiError(409, "This mobile number is used by another account.");
            }
            user.mobile = mobile;
            user.mobileCountryCode = countryCode;
            return BackendServer.ok("Your mobile number has been updated", null);
        }
        throw new BackendServer.ApiError(400, "Unknown request_type: " + requestType);
    }

    /**
     * Fields type, request_type, email ("email") or mobile + mobile_country_code ("mobile"),
     * new_password, conform_password, code. Needs a code verified just before (verify-email-otp or
     * verify-otp "forgot"); sets the password and ends the account's sessions.
     */
    private BackendServer.Reply resetPassword(BackendServer.Request request) {
        String requestType = request.require("request_type");
        String password = request.require("new_password");
        if (!password.equals(request.require("conform_password"))) {
            throw new BackendServer.ApiError(400, "The new password and its confirmation do not match.");
        }
        checkNewPassword(password);
        String who;
        BackendServer.User user;
        if (requestType.equalsIgnoreCase("email")) {
            String email = request.require("email");
            who = "email " + email.toLowerCase();
            user = server.userByEmail(email);
        } else if (requestType.equalsIgnoreCase("mobile")) {
            String countryCode = countryCode(request);
            String mobile = request.require("mobile");
            who = "mobile " + BackendServer.phoneKey(countryCode, mobile);
            user = server.userByMobile(countryCode, mobile);
        } else {
            throw new BackendServer.ApiError(400, "Unknown request_type: " + requestType);
        }
        Long until = resetAllowed.get(who);
        if (user == null || until == null || until < System.currentTimeMillis()) {
            throw new BackendServer.ApiError(403, "Please verify the code we sent you before setting a new password.");
        }
        resetAllowed.remove(who);
        user.setPassword(password);
        server.revokeTokensOf(user.id);
        return BackendServer.ok("Your password has been reset", null);
    }

    /** Fields user_id, device_token, code: ends the request's session and forgets the device. Always succeeds. */
    private BackendServer.Reply logout(BackendServer.Request request) {
        server.revokeToken(request.bearerToken());
        BackendServer.User user = server.user(request.param("user_id"));
        if (user != null) {
            user.deviceToken = "";
        }
        return BackendServer.ok("Logged out", null);
    }

    // ---- Helpers ----

    /** The payload of sign-up and sign-in (Payload_SignUpApiResponse, Payload_SignInApiResponse). */
    static JsonObject account(BackendServer.User user) {
        JsonObject payload = new JsonObject();
        payload.addProperty("consumer_id", user.id);
        payload.addProperty("name", user.name);
        payload.addProperty("email", user.email);
        payload.addProperty("mobile", user.mobile);
        payload.addProperty("mobile_country_code", user.mobileCountryCode);
        payload.addProperty("register_type", user.registerType);
        payload.addProperty("profile_photo", user.profilePhoto);
        payload.addProperty("credit", user.credit);
        payload.addProperty("status", user.status);
        return payload;
    }

    /** A new random code for that key, replacing any earlier one. */
    private String issueCode(String key) {
        String code = server.newOtp();
        codes.put(key, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        return code;
    }

    /** Checks a code and uses it up; 400 when it is wrong, expired or was never sent. */
    private void useCode(String key, String given, String what) {
        Code code = codes.get(key);
        if (code == null || code.expires < System.currentTimeMillis()) {
            codes.remove(key);
            throw new BackendServer.ApiError(400, "The " + what + " has expired or was not sent. Please ask for a new one.");
        }
        if (!code.value.equals(given.trim())) {
            throw new BackendServer.ApiError(400, "The " + what + " is incorrect. Please check it and try again.");
        }
        codes.remove(key);
    }

    /** The account of field user_id, which must be the one the request's access token belongs to. */
    private BackendServer.User signedInAs(BackendServer.Request request) {
        String userId = request.require("user_id");
        BackendServer.User user = server.requireSignedIn(request);
        if (!user.id.equals(userId)) {
            throw new BackendServer.ApiError(403, "You can only change your own account.");
        }
        return user;
    }

    private static void rememberDevice(BackendServer.User user, BackendServer.Request request) {
        if (request.param("device_id") != null) {
            user.deviceId = request.param("device_id");
        }
        if (request.param("device_token") != null) {
            user.deviceToken = request.param("device_token");
        }
    }

    private static void checkNewPassword(String password) {
        if (password.length() < MIN_PASSWORD_LENGTH) {
            throw new BackendServer.ApiError(400, "The password must have at least " + MIN_PASSWORD_LENGTH + " characters.");
        }
    }

    /** Field mobile_country_code as "+digits". */
    private static String countryCode(BackendServer.Request request) {
        String digits = request.require("mobile_country_code").replaceAll("[\\s+]", "");
        if (!digits.matches("\\d{1,4}")) {
            throw new BackendServer.ApiError(400, "Please choose a valid country code.");
        }
        return "+" + digits;
    }

    /** Field mobile: 6 to 15 digits. */
    private static String mobile(BackendServer.Request request) {
        String mobile = request.require("mobile");
        if (!mobile.matches("\\d{6,15}")) {
            throw new BackendServer.ApiError(400, "Please enter a valid mobile number.");
        }
        return mobile;
    }

    /** Field email, "" when blank; 400 when it is not an address. */
    private static String email(BackendServer.Request request) {
        String email = trimmed(request.param("email"));
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BackendServer.ApiError(400, "Please enter a valid e-mail address.");
        }
        return email;
    }

    private static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }
}

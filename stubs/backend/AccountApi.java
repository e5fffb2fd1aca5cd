/*
 * Stand-in for the backend's account area: SMS codes, register / login / SMS login, passwords, bound phone,
 * identity (role), profile, real-name authentication, feedback and the user's organization.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static backend.BackendServer.err;
import static backend.BackendServer.iso;
import static backend.BackendServer.merge;
import static backend.BackendServer.o;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

final class AccountApi {
    private AccountApi() {
    }

    static void routes(BackendServer b) {
        b.on("POST", "/api/common/sendsms", r -> {
            String phone = r.s("phoneNumber");
            if (!phone.matches("1[3-9]\\d{9}")) return err("手机号格式不正确");
            b.sms.put(phone, String.format("%06d", b.random.nextInt(1000000)));
            return ok(null);
        });
        b.on("GET", "/api/common/checkvcode", r -> codeOk(b, r.s("phoneNumber"), r.s("vCode")) ? ok(null) : err("验证码不正确"));
        b.on("GET", "/api/v1/User/verifyregisterV2",
                r -> ok(o("state", b.find("users", "phone", r.s("phoneNumber")) == null ? 0 : 1)));
        b.on("POST", "/api/v1/User/register", r -> {
            String phone = r.s("phoneNumber");
            if (!codeOk(b, phone, r.s("vCode"))) return err("验证码不正确");
            if (b.find("users", "phone", phone) != null) return err("账号已经注册");
            if (r.has("password") && !passwordOk(r.s("password"))) return err("密码格式错误");
            return login(b, newUser(b, phone, r.s("password"), 3, null));
        });
        b.on("POST", "/api/v1/User/login", r -> {
            JsonObject u = b.find("users", "phone", r.s("phoneNumber"));
            if (u == null) return err("账号不存在，请先注册");
            if (s(u, "password").isEmpty() || !s(u, "password").equals(r.s("password"))) return err("账号或密码错误");
            return login(b, u);
        });
        b.on("POST", "/api/v1/User/smslogin", r -> {
            String phone = r.s("phoneNumber");
            if (!codeOk(b, phone, r.s("vCode"))) return err("验证码不正确");
            JsonObject u = b.find("users", "phone", phone);
            return login(b, u != null ? u : newUser(b, phone, "", 3, null));
        });
        b.on("POST", "/api/membership/changepwd", r -> {
            JsonObject u = b.find("users", "phone", r.s("phoneNumber"));
            if (u == null) return err("账号不存在，请先注册");
            if (!codeOk(b, r.s("phoneNumber"), r.s("vCode"))) return err("验证码不正确");
            if (!passwordOk(r.s("password"))) return err("密码格式错误");
            u.addProperty("password", r.s("password"));
            u.addProperty("isSetPassword", true);
            return ok(null);
        });
        b.on("POST", "/api/membership/changephone", r -> {
            JsonObject u = r.user();
            String phone = r.s("newPhoneNumber");
            if (!codeOk(b, phone, r.s("vCode"))) return err("验证码不正确");
            if (b.find("users", "phone", phone) != null) return err("账号已经注册，无法进行绑定");
            u.addProperty("phone", phone);
            u.addProperty("telNumber", phone);
            return ok(null);
        });
        b.on("GET", "/api/v1/QueryApolloSettings", r -> b.ref.get("roles"));
        b.on("PUT", "/api/v2/User/userrole", r -> {
            JsonObject u = r.user();
            for (JsonElement e : b.ref.getAsJsonArray("roles")) {
                JsonObject role = e.getAsJsonObject();
                if (s(role, "RoleId").equals(r.s("roleId"))) {
                    u.addProperty("roleId", s(role, "RoleId"));
                    u.addProperty("role", "货主".equals(s(role, "RoleName")) ? 4 : 3);
                    return ok(null);
                }
            }
            return err("身份不存在");
        });
        b.on("PUT", "/api/v1/User/UpdateUserInfo", r -> {
            JsonObject u = r.user();
            if (r.s("nickname").isEmpty()) return err("请输入您的昵称");
            merge(u, r.body, "id", "password", "phone", "role", "roleId", "token");
            return ok(null);
        });
        b.on("PUT", "/api/v1/User/authentication", r -> {
            JsonObject u = r.user();
            if (r.s("realName").isEmpty()) return err("请输入真实姓名");
            if (!idNumberOk(r.s("idNumber"))) return err("身份证号码不正确");
            u.addProperty("linkmanName", r.s("realName"));
            u.addProperty("idNumber", r.s("idNumber").toUpperCase());
            u.addProperty("isAuthenticate", true);
            return ok(null);
        });
        b.on("GET", "/api/v1/privilege/user/*", r -> {
            JsonObject me = r.user();
            JsonObject u = b.find("users", "id", r.args.get(0));
            if (u == null || !(u == me || s(u, "departId").equals(s(me, "departId")))) throw new BackendServer.Fail(404, "用户不存在");
            return account(u);
        });
        b.on("PUT", "/api/v1/privilege/user/update-with-uc/*", r -> {
            JsonObject u = r.user();
            if (!s(u, "id").equals(r.args.get(0))) throw new BackendServer.Fail(403, "无权限");
            if (r.has("haveName")) u.addProperty("nickname", r.s("haveName"));
            if (r.s("telNumber").matches("1[3-9]\\d{9}")) u.addProperty("phone", r.s("telNumber"));
            if (r.body.has("photoUrl")) u.addProperty("photoFile", r.s("photoUrl"));
            merge(u, r.body, "id", "userId", "passWord", "roles", "departId", "userCenterId", "originUserCenterRoles", "userCenterRoles");
            return ok(null);
        });
        b.on("POST", "/api/v2/User/SaveProposal", r -> {
            JsonObject u = r.user();
            if (r.s("remark").isEmpty()) return err("请填写您的意见");
            JsonObject f = o("userId", s(u, "id"), "createdAt", b.nowIso());
            merge(f, r.body, "userId");
            b.add("feedback", "f", f);
            return ok(null);
        });
        b.on("GET", "/api/v1/store/detail/*", r -> org(b, "storeId", r.args.get(0)));
        b.on("GET", "/api/v1/merchant/detail/*", r -> org(b, "merchantId", r.args.get(0)));
    }

    static JsonObject newUser(BackendServer b, String phone, String password, int role, String departId) {
        JsonObject org = departId == null ? null : organization(b, departId);
        if (departId != null && org == null) throw new IllegalArgumentException("unknown departId " + departId);
        String roleId = role == 1 ? "r-admin" : role == 2 ? "r-fleet-driver" : "";
        for (JsonElement e : b.ref.getAsJsonArray("roles")) {
            if (s(e.getAsJsonObject(), "RoleName").equals(role == 4 ? "货主" : role == 3 ? "司机" : "")) roleId = s(e.getAsJsonObject(), "RoleId");
        }
        // The app reads the id's last six characters as a number (the push alias sequence).
        JsonObject u = o("id", String.format("u%06d", Long.parseLong(b.newId(""))), "phone", phone, "password", password == null ? "" : password, "role", role,
                "roleId", roleId, "roleName", role == 2 ? "司机" : role == 1 ? "管理员" : "", "account", phone, "userName", phone,
                "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "haveName", "", "photoFile", "",
                "linkmanName", "", "linkmanTel", phone, "telNumber", phone, "proName", "", "cityName", "", "address", "",
                "birthday", "", "idNumber", "", "isAuthenticate", false, "isSetPassword", password != null && !password.isEmpty(),
                "departId", departId, "departName", org == null ? "" : s(org, "departName"), "storeId", org == null ? null : org.get("storeId"),
                "merchantId", org == null ? null : org.get("merchantId"), "entryDate", iso(b.today() + " 00:00:00"),
                "userNumber", "", "email", "", "jobPosition", role == 2 ? "司机" : "");
        u.addProperty("userCenterId", "uc" + s(u, "id").substring(1));
        return b.add("users", "u", u);
    }

    /** The login answer: what LoginPwdActivity stores in the prefs, under the prefs' own keys. */
    private static JsonObject login(BackendServer b, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        b.tokens.put(token, s(u, "id"));
        return ok(o("id", s(u, "id"), "userCenterId", s(u, "userCenterId"), "token", token, "refreshToken", UUID.randomUUID().toString(),
                "isSetPassword", u.get("isSetPassword").getAsBoolean(), "phone", s(u, "phone"), "account", s(u, "account"),
                "nickname", s(u, "nickname"), "photoFile", s(u, "photoFile"), "linkmanTel", s(u, "linkmanTel"),
                "linkmanName", s(u, "linkmanName"), "proName", s(u, "proName"), "cityName", s(u, "cityName"),
                "address", s(u, "address"), "birthday", s(u, "birthday"), "idNumber", s(u, "idNumber"),
                "isAuthenticate", u.get("isAuthenticate").getAsBoolean(), "departName", s(u, "departName"),
                "belongDepartId", u.get("departId"), "dePartId", u.get("departId"), "storeId", u.get("storeId"),
                "merchantId", u.get("merchantId"), "roleId", s(u, "roleId"), "role", u.get("role").getAsInt()));
    }

    /** The B-side account (AccountInfoEntity) and the rows of privilege/user/query. */
    static JsonObject account(JsonObject u) {
        JsonArray roles = new JsonArray();
        roles.add(o("roleId", s(u, "roleId"), "roleName", s(u, "roleName")));
        return o("id", s(u, "id"), "belongId", u.get("departId"), "belongName", s(u, "departName"), "userBelong", 1,
                "userNumber", s(u, "userNumber"), "userName", s(u, "userName"), "haveName", s(u, "nickname"),
                "departId", u.get("departId"), "departmentId", u.get("departId"), "passWord", "", "jobPosition", s(u, "jobPosition"),
                "entryDate", s(u, "entryDate"), "email", s(u, "email"), "openId", "", "isEnable", true,
                "userCenterId", s(u, "userCenterId"), "telNumber", s(u, "phone"), "photoUrl", s(u, "photoFile"),
                "roleName", s(u, "roleName"), "roles", roles);
    }

    static JsonObject organization(BackendServer b, String departId) {
        for (JsonElement e : b.ref.getAsJsonArray("organizations")) {
            if (departId.equals(s(e.getAsJsonObject(), "departId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject org(BackendServer b, String field, String id) {
        for (JsonElement e : b.ref.getAsJsonArray("organizations")) {
            JsonObject org = e.getAsJsonObject();
            if (id.equals(s(org, field))) return o("id", id, "name", s(org, "departName"), "address", s(org, "address"));
        }
        throw new BackendServer.Fail(404, "很抱歉，您访问的内容不存在。");
    }

    private static boolean codeOk(BackendServer b, String phone, String code) {
        return !code.isEmpty() && code.equals(b.sms.get(phone));
    }

    private static boolean passwordOk(String p) {
        return p.length() >= 6 && p.length() <= 18;
    }

    /** 18-character resident ID with its ISO 7064 check character. */
    static boolean idNumberOk(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}

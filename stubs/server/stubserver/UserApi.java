/*
 * Stand-in for the app's backend server, which can't be had here: the user endpoints (log in, register, edit the
 * account's fields, change password, reset a forgotten password with a code "sent" by printing it).
 * Table "users": GzsjUser_2 keys plus "password" (never replied) and "roles" (Role objects); table "vcodes": {phone, code}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

final class UserApi {

	private static final String U = "/gzsjuser/app/";
	private static final Random RANDOM = new Random();

	private UserApi() {
	}

	static void register(final StubServer s) {
		s.on(U + "login.do", r -> {
			JsonObject u = s.first("users", "phone", r.str("phone"));
			if (u == null || !same(u, "password", r.str("editPassword"))) {
				return StubServer.fail("手机号或密码错误");
			}
			return StubServer.ok("登录成功", view(u));
		});
		s.on(U + "create.do", r -> {
			if (r.str("phone") == null || r.str("editPassword") == null) {
				return StubServer.fail("手机号和密码不能为空");
			}
			if (s.first("users", "phone", r.str("phone")) != null) {
				return StubServer.fail("该手机号已注册");
			}
			JsonObject u = new JsonObject();
			for (String key : new String[] { "name", "phone", "email", "idCard" }) {
				u.addProperty(key, r.str(key));
			}
			u.addProperty("username", r.str("name"));
			u.addProperty("password", r.str("editPassword"));
			u.addProperty("created", StubServer.today());
			JsonObject role = new JsonObject();
			role.addProperty("roleId", 1);
			role.addProperty("roleKey", "public");
			role.addProperty("roleName", "公众");
			role.addProperty("roleDescript", "社会公众");
			JsonArray roles = new JsonArray();
			roles.add(role);
			u.add("roles", roles);
			u.addProperty("roleId", 1);
			return StubServer.ok("注册成功", view(s.insert("users", u)));
		});
		update(s, "updatename.do", "name");
		update(s, "updateidcard.do", "idCard");
		update(s, "updatephone.do", "phone");
		update(s, "updateemail.do", "email");
		update(s, "updatelawyerid.do", "lawyerId");
		update(s, "updatelawyertype.do", "lawyerType");
		s.on(U + "editpassword.do", r -> {
			JsonObject u = s.find("users", r.str("id"));
			if (u == null) {
				return StubServer.fail("用户不存在");
			}
			if (!same(u, "password", r.str("password_again"))) {
				return StubServer.fail("原密码错误");
			}
			if (r.str("editPassword") == null) {
				return StubServer.fail("新密码不能为空");
			}
			u.addProperty("password", r.str("editPassword"));
			return StubServer.ok("密码修改成功", null);
		});
		s.on("/app/resetpassword/start.do", r -> {
			String phone = r.str("user");
			if (s.first("users", "phone", phone) == null) {
				return StubServer.fail("该手机号未注册");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			s.table("vcodes").removeAll(s.where("vcodes", "phone", phone));
			JsonObject row = new JsonObject();
			row.addProperty("phone", phone);
			row.addProperty("code", code);
			s.insert("vcodes", row);
			// No SMS leaves this stub: the code only goes to standard output, so a reset is
			// finished by reading it from the console.
			System.out.println("SMS to " + phone + ": 验证码 " + code);
			return StubServer.ok("验证码已发送，请注意查收", null);
		});
		s.on("/app/resetpassword/reset.do", r -> {
			String phone = r.str("user");
			JsonObject u = s.first("users", "phone", phone);
			JsonObject code = s.first("vcodes", "phone", phone);
			if (u == null) {
				return StubServer.fail("该手机号未注册");
			}
			if (code == null || !same(code, "code", r.str("vcode"))) {
				return StubServer.fail("验证码错误");
			}
			if (r.str("idcard") == null || !r.str("idcard").equalsIgnoreCase(text(u, "idCard"))) {
				return StubServer.fail("身份证号与该账号不符");
			}
			if (r.str("password") == null || !r.str("password").equals(r.str("passwordAgain"))) {
				return StubServer.fail("两次输入的密码不一致");
			}
			u.addProperty("password", r.str("password"));
			s.table("vcodes").remove(code);
			return StubServer.ok("密码重置成功，请重新登录", null);
		});
	}

	/** Sets one field of the user with the sent id and replies the whole user (a new name is also its username). */
	private static void update(final StubServer s, String path, final String field) {
		s.on(U + path, r -> {
			JsonObject u = s.find("users", r.str("id"));
			String value = r.str(field);
			if (u == null) {
				return StubServer.fail("用户不存在");
			}
			if (value == null) {
				return StubServer.fail("修改的内容不能为空");
			}
			if (field.equals("phone") && s.first("users", "phone", value) != null && s.first("users", "phone", value) != u) {
				return StubServer.fail("该手机号已注册");
			}
			u.addProperty(field, value);
			if (field.equals("name")) {
				u.addProperty("username", value);
			}
			return StubServer.ok("修改成功", view(u));
		});
	}

	/** The user as replied: every stored key but the password. */
	static JsonObject view(JsonObject u) {
		JsonObject v = u.deepCopy();
		v.remove("password");
		return v;
	}

	private static String text(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}

	private static boolean same(JsonObject o, String key, String value) {
		return value != null && value.equals(text(o, key));
	}
}

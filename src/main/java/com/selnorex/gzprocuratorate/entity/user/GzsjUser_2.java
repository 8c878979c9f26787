/*
 * Describes one user record that the xUtils DB annotations map to table "gzsjUserdao", with each
 * field bound to the column named in its @Column annotation. It is Serializable, so an instance
 * can be written out whole, including its list of Role objects, which are Serializable too. The id
 * is not generated by the database, so callers must assign it before saving. There are two
 * constructors: an empty one that leaves every field at its Java default, and one that takes every
 * field in declaration order. The rest is plain getters and setters plus a toString that lists
 * every field.
 */
package com.selnorex.gzprocuratorate.entity.user;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Table(name = "gzsjUserdao")
public class GzsjUser_2 implements Serializable{

	/**
	 * Fixed at 1L. Changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	@Column(column = "id")
	@NoAutoIncrement
	private int id;

	@Column(column = "phone")
	private String phone;

	@Column(column = "department")
	private String department;

	@Column(column = "editPassword")
	private String editPassword;

	/**
	 * Stored in its own column next to editPassword. Nothing in this class checks that the two
	 * values match.
	 */
	@Column(column = "password_again")
	private String password_again;

	@Column(column = "lawyerId")
	private String lawyerId;

	@Column(column = "lawyerType")
	private String lawyerType;

	@Column(column = "username")
	private String username;

	/**
	 * The column name comes from the annotation, not from the field name, so renaming this field
	 * still reads and writes the column "gendar". No meaning is given here to its int values.
	 */
	@Column(column = "gendar")
	private int gendar;

	@Column(column = "created")
	private Date created;

	@Column(column = "description")
	private String description;

	@Column(column = "age")
	private int age;

	@Column(column = "name")
	private String name;

	/**
	 * This boolean, and enabled, accountNonExpired and accountNonLocked, default to false. A user
	 * made with the empty constructor therefore has all four flags false until they are set.
	 */
	@Column(column = "credentialsNonExpired")
	private boolean credentialsNonExpired;

	@Column(column = "fullname")
	private String fullname;

	@Column(column = "avator")
	private String avator;

	@Column(column = "enabled")
	private boolean enabled;

	@Column(column = "idCard")
	private String idCard;

	@Column(column = "accountNonExpired")
	private boolean accountNonExpired;

	@Column(column = "address")
	private String address;

	@Column(column = "email")
	private String email;

	@Column(column = "accountNonLocked")
	private boolean accountNonLocked;

	@Column(column = "mobile")
	private String mobile;

	@Column(column = "salt")
	private String salt;

	@Column(column = "location")
	private String location;

	/**
	 * A primitive long, so an unset value reads as 0 rather than null.
	 */
	@Column(column = "roleId")
	private long roleId;

	/**
	 * The annotation names the column "coles" while the field is roles. The column name is the one
	 * used in storage, so keep it unchanged unless the stored data is migrated as well.
	 */
	@Column(column = "coles")
	private List<Role> roles;

	public GzsjUser_2() {
	}

	/**
	 * The argument order must follow field declaration order. Several neighbouring parameters are
	 * Strings, so swapping two of them, e.g. phone and department, still compiles and silently
	 * stores each in the other's column. The list passed as Roles is stored by reference, so later
	 * changes to the caller's list show up through getRoles.
	 */
	public GzsjUser_2(int id, String phone, String department, String editPassword, String password_again, String lawyerId, String lawyerType, String username, int gendar, Date created, String description, int age, String name, boolean credentialsNonExpired, String fullname, String avator, boolean enabled, String idCard, boolean accountNonExpired, String address, String email, boolean accountNonLocked, String mobile, String salt, String location, long roleId,List<Role> Roles) {
		this.id = id;
		this.phone = phone;
		this.department = department;
		this.editPassword = editPassword;
		this.password_again = password_again;
		this.lawyerId = lawyerId;
		this.lawyerType = lawyerType;
		this.username = username;
		this.gendar = gendar;
		this.created = created;
		this.description = description;
		this.age = age;
		this.name = name;
		this.credentialsNonExpired = credentialsNonExpired;
		this.fullname = fullname;
		this.avator = avator;
		this.enabled = enabled;
		this.idCard = idCard;
		this.accountNonExpired = accountNonExpired;
		this.address = address;
		this.email = email;
		this.accountNonLocked = accountNonLocked;
		this.mobile = mobile;
		this.salt = salt;
		this.location = location;
		this.roleId = roleId;
		this.roles = Roles;
	}

	/**
	 * Prints every field, including the password-related fields and salt. The roles list is
	 * printed with List.toString, which calls Role.toString on each element; a null list prints as
	 * roles=null.
	 */
	@Override
	public String toString() {
		return "GzsjUser_2{" +
				"id=" + id +
				", phone='" + phone + '\'' +
				", department='" + department + '\'' +
				", editPassword='" + editPassword + '\'' +
				", password_again='" + password_again + '\'' +
				", lawyerId='" + lawyerId + '\'' +
				", lawyerType='" + lawyerType + '\'' +
				", username='" + username + '\'' +
				", gendar=" + gendar +
				", created=" + created +
				", description='" + description + '\'' +
				", age=" + age +
				", name='" + name + '\'' +
				", credentialsNonExpired=" + credentialsNonExpired +
				", fullname='" + fullname + '\'' +
				", avator='" + avator + '\'' +
				", enabled=" + enabled +
				", idCard='" + idCard + '\'' +
				", accountNonExpired=" + accountNonExpired +
				", address='" + address + '\'' +
				", email='" + email + '\'' +
				", accountNonLocked=" + accountNonLocked +
				", mobile='" + mobile + '\'' +
				", salt='" + salt + '\'' +
				", location='" + location + '\'' +
				", roleId=" + roleId +
				", roles=" + roles +
				'}';
	}

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing elements changes this
	 * user's roles.
	 */
	public List<Role> getRoles() {
		return roles;
	}

	public void setRoles(List<Role> roles) {
		this.roles = roles;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getEditPassword() {
		return editPassword;
	}

	public void setEditPassword(String editPassword) {
		this.editPassword = editPassword;
	}

	public String getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}

	public String getLawyerType() {
		return lawyerType;
	}

	public void setLawyerType(String lawyerType) {
		this.lawyerType = lawyerType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getGendar() {
		return gendar;
	}

	public void setGendar(int gendar) {
		this.gendar = gendar;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword_again() {
		return password_again;
	}

	public void setPassword_again(String password_again) {
		this.password_again = password_again;
	}

	public boolean isCredentialsNonExpired() {
		return credentialsNonExpired;
	}

	public void setCredentialsNonExpired(boolean credentialsNonExpired) {
		this.credentialsNonExpired = credentialsNonExpired;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public String getAvator() {
		return avator;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public boolean isAccountNonExpired() {
		return accountNonExpired;
	}

	public void setAccountNonExpired(boolean accountNonExpired) {
		this.accountNonExpired = accountNonExpired;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isAccountNonLocked() {
		return accountNonLocked;
	}

	public void setAccountNonLocked(boolean accountNonLocked) {
		this.accountNonLocked = accountNonLocked;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}
}

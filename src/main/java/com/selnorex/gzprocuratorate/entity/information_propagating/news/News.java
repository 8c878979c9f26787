/*
 * Maps one news article onto the xUtils table News, with every field stored as its own column and
 * the article id supplied from outside rather than generated. The article text may be held
 * directly in mobileContent, while newsContentPath and attachmentPath hold paths as plain strings.
 * Objects are filled either by the thirteen-argument constructor or field by field through the
 * setters.
 */
package com.selnorex.gzprocuratorate.entity.information_propagating.news;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.util.Date;

/**
 * The id column carries NoAutoIncrement, so xUtils never generates the key; a News saved without
 * setId keeps the default 0 as its key.
 */
@Table(name = "News")
public class News {

	/**
	 * 新闻id（非自增）
	 */
	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	/**
	 * 文章标题
	 */
	@Column(column = "newsTitle")
	private String newsTitle;
	/**
	 * 文章摘要
	 */
	@Column(column = "newsSummary")
	private String newsSummary;
	/**
	 * 新闻分组
	 */
	@Column(column = "typeId")
	private int typeId;
	/**
	 * 新闻缩略图
	 */
	@Column(column = "newsPicThumb")
	private String newsPicThumb;
	/**
	 * 新闻内容路径
	 */
	@Column(column = "newsContentPath")
	private String newsContentPath;
	/**
	 * 是否重要
	 */
	@Column(column = "isImportant")
	private char isImportant;
	/**
	 * 创建时间
	 */
	@Column(column = "createDate")
	private Date createDate;
	/**
	 * 创建者
	 */
	@Column(column = "createUserId")
	private int createUserId;
	/**
	 * 附件路径
	 */
	@Column(column = "attachmentPath")
	private String attachmentPath;
	/**
	 * 机构id
	 */
	@Column(column = "orgnizationId")
	private int orgnizationId;
	/**
	 * 部门id
	 */
	@Column(column = "deptId")
	private int deptId;
	/**
	 * 新闻的内容
	 */
	@Column(column = "mobileContent")
	private String mobileContent;

	public News() {
	}

	/**
	 * The parameter order must match: int, String and char arguments sit side by side, so swapping
	 * typeId with createUserId, or two strings, compiles without error.
	 */
	public News(int id, String newsTitle, String newsSummary, int typeId, String newsPicThumb, String newsContentPath,
				char isImportant, Date createDate, int createUserId, String attachmentPath, int orgnizationId,
				int deptId, String mobileContent) {
		// The superclass is Object, so this call does nothing beyond what the implicit one would.
		super();
		this.id = id;
		this.newsTitle = newsTitle;
		this.newsSummary = newsSummary;
		this.typeId = typeId;
		this.newsPicThumb = newsPicThumb;
		this.newsContentPath = newsContentPath;
		this.isImportant = isImportant;
		this.createDate = createDate;
		this.createUserId = createUserId;
		this.attachmentPath = attachmentPath;
		this.orgnizationId = orgnizationId;
		this.deptId = deptId;
		this.mobileContent = mobileContent;
	}


	@Override
	public String toString() {
		// mobileContent can hold the whole article text, so this string can grow long; isImportant
		// prints as its raw character, and a null createDate prints as null.
		return "News{" +
				"id=" + id +
				", newsTitle='" + newsTitle + '\'' +
				", newsSummary='" + newsSummary + '\'' +
				", typeId=" + typeId +
				", newsPicThumb='" + newsPicThumb + '\'' +
				", newsContentPath='" + newsContentPath + '\'' +
				", isImportant=" + isImportant +
				", createDate=" + createDate +
				", createUserId=" + createUserId +
				", attachmentPath='" + attachmentPath + '\'' +
				", orgnizationId=" + orgnizationId +
				", deptId=" + deptId +
				", mobileContent='" + mobileContent + '\'' +
				'}';
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsSummary() {
		return newsSummary;
	}

	public void setNewsSummary(String newsSummary) {
		this.newsSummary = newsSummary;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getNewsPicThumb() {
		return newsPicThumb;
	}

	public void setNewsPicThumb(String newsPicThumb) {
		this.newsPicThumb = newsPicThumb;
	}

	public String getNewsContentPath() {
		return newsContentPath;
	}

	public void setNewsContentPath(String newsContentPath) {
		this.newsContentPath = newsContentPath;
	}

	/**
	 * The importance flag is a single char, not a boolean, so it holds whatever character the
	 * source supplies, and callers must compare characters rather than test true or false.
	 */
	public char getIsImportant() {
		return isImportant;
	}

	public void setIsImportant(char isImportant) {
		this.isImportant = isImportant;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public String getAttachmentPath() {
		return attachmentPath;
	}

	public void setAttachmentPath(String attachmentPath) {
		this.attachmentPath = attachmentPath;
	}

	public int getOrgnizationId() {
		return orgnizationId;
	}

	public void setOrgnizationId(int orgnizationId) {
		this.orgnizationId = orgnizationId;
	}

	public int getDeptId() {
		return deptId;
	}

	public void setDeptId(int deptId) {
		this.deptId = deptId;
	}

	public String getMobileContent() {
		return mobileContent;
	}

	public void setMobileContent(String mobileContent) {
		this.mobileContent = mobileContent;
	}
}

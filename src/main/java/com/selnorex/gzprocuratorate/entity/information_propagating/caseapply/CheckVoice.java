/*
 * Maps one record of the xUtils table CheckVoice, holding a remote path and a local path, a video
 * name, an organisation id, a scene code, an order number and a creation date. Implementing
 * Serializable lets a whole record be written through Java serialization.
 */
package com.selnorex.gzprocuratorate.entity.information_propagating.caseapply;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "CheckVoice")
public class CheckVoice implements Serializable {

	/**
	 * NoAutoIncrement means xUtils does not generate this key, so the caller must set a unique id
	 * before saving; left at the default 0, two records would share the key.
	 */
	@Column(column = "id")
	@NoAutoIncrement
	private int id;
	@Column(column = "orderNo")
	private int orderNo;
	@Column(column = "orgnizationId")
	private int orgnizationId;
	/**
	 * java.util.Date is mutable and is held by reference, so changing the caller's Date afterwards
	 * changes this record too.
	 */
	@Column(column = "createDate")
	private Date createDate;
	@Column(column ="path")
	private  String path;
	@Column(column="localPath")
	private String localPath;
	
	@Column(column ="sceneCode")
	private int sceneCode;
	@Column(column = "videoName")
	private String videoName;
	
	public CheckVoice() {
		super();
	}

	/**
	 * Assigns all eight fields in the order given; the ints are positional, so passing
	 * orgnizationId and sceneCode swapped would compile silently.
	 */
	public CheckVoice(int id, int orderNo, int orgnizationId, Date createDate, String path, String localPath,
			int sceneCode, String videoName) {
		super();
		this.id = id;
		this.orderNo = orderNo;
		this.orgnizationId = orgnizationId;
		this.createDate = createDate;
		this.path = path;
		this.localPath = localPath;
		this.sceneCode = sceneCode;
		this.videoName = videoName;
	}

	

	@Override
	public String toString() {
		return "CheckVoice{id=" + id + ", orderNo=" + orderNo + ", orgnizationId=" + orgnizationId + ", createDate="
				+ createDate + ", path='" + path + "', localPath='" + localPath + "', sceneCode=" + sceneCode
				+ ", videoName='" + videoName + "'}";
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}

	public int getOrgnizationId() {
		return orgnizationId;
	}

	public void setOrgnizationId(int orgnizationId) {
		this.orgnizationId = orgnizationId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	
	public int getSceneCode() {
		return sceneCode;
	}

	public void setSceneCode(int sceneCode) {
		this.sceneCode = sceneCode;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

}

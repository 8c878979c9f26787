package com.selnorex.gzprocuratorate.entity;

/**
 * 检察新闻（列表界面只声明了该类型的字段）
 */
public class ProcuratorateNews {
}

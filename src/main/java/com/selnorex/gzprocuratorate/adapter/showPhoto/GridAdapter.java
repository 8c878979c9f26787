package com.selnorex.gzprocuratorate.adapter.showPhoto;

/**
 * 照片网格的适配器。代码中只声明过此类型的字段，从未创建，因此没有成员。
 */
public class GridAdapter {
}

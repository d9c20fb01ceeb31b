package com.netease.lottery.model;

public class MessageModel extends BaseModel {

    public long msgLogId;				//				int			是	消息ID,用记查看消息详情
    public String msgTitle;				//				string		是	消息标题
    public String msgAbstract;			//				string		是	消息摘要
    public String msgImage;				//				string		是	消息图片
    /**
     * Read msgLink by redirectType: an article id for 1, a URL for 2.
     */
    public String msgLink;				//				string		是	对应跳转目标 1.对应文章ID 2.对应跳转链接
    /**
     * Comes in three shapes, so do not parse it with a single fixed pattern.
     */
    public String msgTime;				//				string		是	发布时间 - 格式化输入，如 04-25 12:00，可能出现的几种形式：1.时：分 2.月：日 （截止当年） 3.年：月：日（当年-5年）
    public String msgTypeIcon;			//				string		是	消息类别图标
    public long msgTypeId;				//				int			是	消息类别Id
    public String msgTypeName;			//				string		是	消息类别名
    public int redirectType;			//				int			是	跳转方式 1：NEWS详情，2：URL，3：用户中心目录
    public boolean  isRead;				//				int			否	是否已读，false-未读，true-已读


    /**
     * Fields print alphabetically, not in declaration order.
     */
    @Override
    public String toString() {
        return "MessageModel{" +
                "isRead=" + isRead +
                ", msgAbstract='" + msgAbstract + '\'' +
                ", msgImage='" + msgImage + '\'' +
                ", msgLink='" + msgLink + '\'' +
                ", msgLogId=" + msgLogId +
                ", msgTime='" + msgTime + '\'' +
                ", msgTitle='" + msgTitle + '\'' +
                ", msgTypeIcon='" + msgTypeIcon + '\'' +
                ", msgTypeId=" + msgTypeId +
                ", msgTypeName='" + msgTypeName + '\'' +
                ", redirectType=" + redirectType +
                '}';
    }
}

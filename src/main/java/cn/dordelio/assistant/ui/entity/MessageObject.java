/*
 * Wraps a message as a string head plus a MsgContent body, which is stored by reference rather
 * than copied.
 */
package cn.dordelio.assistant.ui.entity;

public class MessageObject {
	private String msghead;
	private MsgContent msgcontent;
	public MsgContent getMsgcontent() {
		return msgcontent;
	}
	public String getMsghead() {
		return msghead;
	}
	public void setMsgcontent(MsgContent msgcontent) {
		this.msgcontent = msgcontent;
	}
	public void setMsghead(String msghead) {
		this.msghead = msghead;
	}
	/**
	 * Leaves both head and body null.
	 */
	public MessageObject() {
		super();
	}
	public MessageObject(String msghead, MsgContent msgcontent) {
		super();
		this.msghead = msghead;
		this.msgcontent = msgcontent;
	}
	
	
}

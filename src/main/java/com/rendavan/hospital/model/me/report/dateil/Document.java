/*
 * Holds one document record: its ID, content, and update date and time, all kept as plain strings
 * with no parsing or checking, so any format the caller sets is returned unchanged.
 */
package com.rendavan.hospital.model.me.report.dateil;

public class Document {
	    private String DocumentID;
	    private String DocumentContent;
	    /**
	     * Date and time are separate strings; nothing here combines or validates them.
	     */
	    private String UpdateDate;
	    private String UpdateTime;
	    public void setDocumentID(String DocumentID) {
	        this.DocumentID = DocumentID;
	    }
	    public String getDocumentID() {
	        return DocumentID;
	    }

	    public void setDocumentContent(String DocumentContent) {
	        this.DocumentContent = DocumentContent;
	    }
	    public String getDocumentContent() {
	        return DocumentContent;
	    }

	    public void setUpdateDate(String UpdateDate) {
	        this.UpdateDate = UpdateDate;
	    }
	    public String getUpdateDate() {
	        return UpdateDate;
	    }

	    public void setUpdateTime(String UpdateTime) {
	        this.UpdateTime = UpdateTime;
	    }
	    public String getUpdateTime() {
	        return UpdateTime;
	    }

	}

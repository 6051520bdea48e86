/*
 * Plain holder for one response body: a result code and content as strings plus the nested
 * document search result, each set and read through its own accessor pair.
 */
package com.rendavan.hospital.model.me.report.dateil;

public class Body {
	    /**
	     * Setters use this. because each parameter shadows its field.
	     */
	    private DocumentSearchRp DocumentSearchRp;
	    private String ResultCode;
	    private String ResultContent;
	    public void setResultCode(String ResultCode) {
	        this.ResultCode = ResultCode;
	    }
	    public String getResultCode() {
	        return ResultCode;
	    }

	    public void setResultContent(String ResultContent) {
	        this.ResultContent = ResultContent;
	    }
	    public String getResultContent() {
	        return ResultContent;
	    }

	    public void setDocumentSearchRp(DocumentSearchRp DocumentSearchRp) {
	        this.DocumentSearchRp = DocumentSearchRp;
	    }
	    public DocumentSearchRp getDocumentSearchRp() {
	        return DocumentSearchRp;
	    }

	}

/*
 * Container with a single Document field, not a collection, so it holds at most one document.
 */
package com.rendavan.hospital.model.me.report.dateil;

public class Documents {
	    private Document Document;
	    public void setDocument(Document Document) {
	        this.Document = Document;
	    }
	    public Document getDocument() {
	        return Document;
	    }

	}

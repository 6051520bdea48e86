/*
 * Wraps the Documents container of a search result; holds a single reference, null until set.
 */
package com.rendavan.hospital.model.me.report.dateil;

public class DocumentSearchRp {
	    private Documents Documents;
	    public void setDocuments(Documents Documents) {
	        this.Documents = Documents;
	    }
	    public Documents getDocuments() {
	        return Documents;
	    }

	}

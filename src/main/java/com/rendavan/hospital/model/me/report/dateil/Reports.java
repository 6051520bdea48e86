/*
 * Outermost holder in this package: wraps one Response, which holds header and body.
 */
package com.rendavan.hospital.model.me.report.dateil;

public class Reports {
	    private Response Response;
	    public void setResponse(Response Response) {
	        this.Response = Response;
	    }
	    public Response getResponse() {
	        return Response;
	    }

	}

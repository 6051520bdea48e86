/*
 * Pairs an empty Header with a Body carrying the result code, content and documents; both start
 * null until set.
 */
package com.rendavan.hospital.model.me.report.dateil;

public class Response {
	    private Header Header;
	    private Body Body;
	    public void setHeader(Header Header) {
	        this.Header = Header;
	    }
	    public Header getHeader() {
	        return Header;
	    }

	    public void setBody(Body Body) {
	        this.Body = Body;
	    }
	    public Body getBody() {
	        return Body;
	    }

	}

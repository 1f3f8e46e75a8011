/*
 * Serializable holder with a single AuthenticationResponse field, read and replaced through a
 * getter and setter.
 */
package com.fenverex.timr.legacy.model;

import java.io.Serializable;

public class AddTaskResponse implements Serializable {
	private AuthenticationResponse response;


	public AuthenticationResponse getResponse() {
		return response;
	}

	public void setResponse(AuthenticationResponse response) {
		this.response = response;
	}
}

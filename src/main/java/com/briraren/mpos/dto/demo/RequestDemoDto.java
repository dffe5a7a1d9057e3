/*
 * Request body carrying a single email address that is checked by Bean Validation; Lombok
 * generates the accessors, a builder and both constructors.
 */
package com.briraren.mpos.dto.demo;

import javax.validation.constraints.Email;
import javax.validation.constraints.NotEmpty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class RequestDemoDto {

	/**
	 * A null or empty value fails NotEmpty. A non-empty but malformed address fails Email. The
	 * messages come from message-bundle keys.
	 */
	@NotEmpty(message = "{error.demo.email.input}")
	@Email(message = "{error.demo.email.invalid}")
	private String email;

}

// Stand-in replacement for the aws-android-sdk-apigateway-core library, which our Maven registry does not serve.
package com.amazonaws.mobileconnectors.apigateway;

/** Placeholder for a raw response; only named by the client interfaces' execute method. */
public class ApiResponse {
}

package com.aldaren.transdevconnect.model.ServerResponse;

/**
 * Has no fields. The network user bean is nested in ValidateAldarenLoginResponse.
 */
public class ValidateNetworkUserResponse
{
}

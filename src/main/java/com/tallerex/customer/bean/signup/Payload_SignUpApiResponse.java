package com.tallerex.customer.bean.signup;

import com.tallerex.customer.bean.signinapiresponse.Payload_SignInApiResponse;

/* A sign-up answers with the new account, in the same fields as a sign-in */
public class Payload_SignUpApiResponse extends Payload_SignInApiResponse {
}

function buildSubmitRequestBodyJson(params) {
  return params;
}

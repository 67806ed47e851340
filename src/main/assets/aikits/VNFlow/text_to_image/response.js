function parseSubmitResponseBodyJson(body) {
  return body;
}

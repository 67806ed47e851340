function calculateTotalCredits(params) {
  return 1;
}

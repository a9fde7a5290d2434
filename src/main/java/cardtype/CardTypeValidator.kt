package cardtype

/** Card type validator that the card number view model is built with. */
class CardTypeValidator

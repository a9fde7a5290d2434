package containerstyle

/** Style of the box around an input field. */
class ContainerStyle
